/*
 * Opens MainActivity, switches to the Settings tab and checks its rows: the bedtime reminder's
 * time and target, the privacy policy page, the premium card's failed purchase, and the version
 * line. Row tests click a row by id and read the next started intent from the shadow of the
 * fragment's activity.
 */
package app.listeners2;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.xqyy.xqyy.sleep.R;

import ltd.sd.common.core.activity.PolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.mixer.BedRemindConfig;
import app.mixer.SoundMixer;
import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.bed.BrareNoActivity;
import calmenix.rainsounds.sleepsounds.subscribe.PremiumActivityTest;
import prefs.PrefsHelper;
import purchase.PurchaseDataUtil;

import java.util.Collections;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper lets the tab click's posted work run before settingFragment is read.
     */
    private SettingsFragment settings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_setting).performClick();
        ShadowLooper.idleMainLooper();
        return main.settingFragment;
    }

    private Intent tap(SettingsFragment settings, int rowId) {
        settings.getView().findViewById(rowId).performClick();
        // Returns null when the click started no activity.
        return shadowOf(settings.getActivity()).getNextStartedActivity();
    }

    @Test
    public void bedtimeRowShowsTheReminderTimeAndOpensTheReminder() {
        // commit writes synchronously, so the values are in place before the fragment is built.
        PrefsHelper.getInstance(app).prefs.edit().putBoolean("share_pref_bed_remind_is_open", true)
                .putInt("share_pref_bed_remind_hour", 22).putInt("share_pref_bed_remind_minute", 30).commit();
        // Drops the cached config so a fresh one is built after the preferences above were
        // written.
        BedRemindConfig.instance = null;
        SettingsFragment settings = settings();
        // Hour 22 and minute 30 show as 22:30.
        assertEquals("22:30", ((TextView) settings.getView().findViewById(R.id.tv_bed_reminder_time)).getText().toString());
        assertEquals(BrareNoActivity.class.getName(), tap(settings, R.id.ll_bed_reminder).getComponent().getClassName());
    }

    @Test
    public void privacyRowOpensThePolicyPageInTheApp() {
        Intent policy = tap(settings(), R.id.ll_privacy_policy);
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        String url = policy.getStringExtra("url");
        // The url is also the assertion message, so a failure prints it.
        assertTrue(url, url.startsWith("https://policy-host.example/privacypolicy.html"));
        PolicyActivity page = Robolectric.buildActivity(PolicyActivity.class, policy).setup().get();
        // Opening the policy activity with the same intent loads exactly that url into its
        // WebView.
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void premiumCardPurchaseEndsUnpaidWithTheFailurePopup() {
        // With no purchases recorded, the premium card's purchase ends unpaid.
        PurchaseDataUtil.setPurchases(Collections.emptyList());
        SettingsFragment settings = settings();
        settings.premiumView.performClick();
        assertEquals(app.getString(R.string.purchase_failed_tip), PremiumActivityTest.popupText(settings.getActivity()));
        // Without a purchase the mixer stays disabled.
        assertFalse(SoundMixer.getInstance(app).isEnabled());
    }

    /** The Settings tab shows the version name with the suffix from assets/config.properties. */
    @Test
    public void showsVersion() throws Exception {
        Properties config = new Properties();
        config.load(app.getAssets().open("config.properties"));
        // The expected text joins the package's version name with the version property, then
        // formats it through app_version.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName + config.getProperty("version");
        assertEquals(app.getString(R.string.app_version, version),
                ((TextView) settings().getView().findViewById(R.id.tv_version)).getText().toString());
    }
}
