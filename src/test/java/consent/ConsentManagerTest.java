/*
 * Tests the consent and promoter setup that ConsentManager.init starts. init builds the promoter
 * parameters and idles the main looper so that posted work finishes. A test may call it several
 * times to stand for successive launches, since the stored preferences outlive each call. The
 * remote-config test runs the download service by hand against a local server, while the others
 * check what the consent dialogs and the update prompt store.
 */
package consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.MainActivityTest;

import com.google.ads.consent.ConsentStatus;
import com.sun.net.httpserver.HttpServer;
import com.tencent.shadow.core.runtime.ShadowActivity;
import com.xqyy.xqyy.sleep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.mixer.AdConfig;
import config.AdConfigUtil;
import ltd.sd.common.core.service.DownloadService;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own host activity, and the
     * preferences are read through it.
     */
    private final ShadowActivity activity = Robolectric.buildActivity(ShadowActivity.class).setup().get();
    private final SharedPreferences prefs = AdConfigUtil.getPreferences(activity);

    private void init() {
        ConsentManager.PromoterParams params = new ConsentManager.PromoterParams();
        params.serverUrl = "https://ads.example/rain_sounds";
        params.adMobPubId = "pub-0000000000000000";
        // Version 8 is below the update_ver of 9 stored in the update test, so that prompt is due.
        params.versionCode = 8;
        ConsentManager.init(activity, params);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startFetchesTheRemoteConfigThatAdConfigReads() throws Exception {
        byte[] body = "{\"full_screen_ad_config\":{\"splash_show_time\":2500},\"update_interval\":3}".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The server's only context is /rain_sounds, the path of serverUrl, and the property set
        // below is how the test points the fetch at this server.
        server.createContext("/rain_sounds", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("ads.config.host", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            init();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
            // The service is created and started by hand from the captured intent, because
            // Robolectric does not run a started service on its own.
            DownloadService service = Robolectric.buildService(DownloadService.class, started).create().get();
            service.onStartCommand(started, 0, 1);
            // Waits up to 20 seconds for the worker thread to finish the fetch before the server
            // stops.
            service.worker.join(20000);
        } finally {
            server.stop(0);
            System.clearProperty("ads.config.host");
        }
        // update_interval from the served body is stored as 3.
        assertEquals(3, prefs.getInt("update_interval", 0));
        // splash_show_time of 2500 from the same body is checked after loadAdConfig runs with the
        // config marked pending.
        AdConfig.configPending = true;
        AdConfig.loadAdConfig(activity);
        assertEquals(2500, AdConfig.splashShowTime);
    }

    @Test
    public void consentDialogContinueStoresPersonalizedSoItIsAskedOnce() {
        init();
        // Before any choice, the EEA status reads 0 and consent is unknown.
        assertEquals(0, AdConfigUtil.getEeaStatus(activity));
        assertEquals(ConsentStatus.UNKNOWN, AdConfigUtil.getConsentStatus(activity));
        // The test builds the dialog from the consent layout itself and wires up the listener, so
        // only the listener's effect is checked.
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        View view = LayoutInflater.from(activity).inflate(R.layout.ad_dialog_consent, null);
        dialog.getWindow().setContentView(view);
        view.findViewById(R.id.ad_consent_continue_btn).setOnClickListener(new ConsentPersonalizedClickListener(activity, dialog));
        view.findViewById(R.id.ad_consent_continue_btn).performClick();
        assertFalse(dialog.isShowing());
        // A second init stands for the next launch, and the stored choice survives it.
        init();
        assertEquals(ConsentStatus.PERSONALIZED, AdConfigUtil.getConsentStatus(activity));
    }

    /** Back on the main screen's consent dialog gives no consent: ads turn non-personalized. */
    @Test
    public void consentDialogCancelledStoresNonPersonalized() {
        init();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Back cancels the consent dialog that MainActivity showed at setup.
        dialog.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(ConsentStatus.NON_PERSONALIZED, AdConfigUtil.getConsentStatus(main));
    }

    @Test
    public void newerVersionPromptsAndLaterWaitsSixLaunches() {
        prefs.edit().putString("updateinfoCode", "{\"package\":\"x\",\"type\":1,\"update_ver\":9,\"url_market\":\"market://details?id=x\"}").apply();
        // In round 0 the prompt shows, and Later sets the count to 1; launches two to six then
        // raise it to 6 with no prompt. In round 1 the seventh launch prompts again, and Later
        // resets the count to 1.
        for (int launch = 0; launch < 2; launch++) {
            init();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The Later button is drawn in the accent colour that MainActivityTest.accent reads
            // from the dialog.
            assertEquals(MainActivityTest.accent(dialog), ((AlertDialog) dialog).getButton(Dialog.BUTTON_NEGATIVE).getCurrentTextColor());
            ((AlertDialog) dialog).getButton(Dialog.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(1, prefs.getInt("update_later_count", 0));
            for (int count = 2; count <= 6; count++) {
                init();
                assertEquals(count, prefs.getInt("update_later_count", 0));
            }
            // The dialog read here is the one Later dismissed, so no newer dialog is showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
