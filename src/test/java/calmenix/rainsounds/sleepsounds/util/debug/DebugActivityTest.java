/*
 * Checks the debug screen's switches: each tap is stored in shared preferences, and the
 * application's onCreate copies the stored values into AppConfig's static flags. Every test first
 * starts the provider and then turns switches on through taps. switchDebugAndSubscribeOn holds the
 * two taps that both tests share.
 */
package calmenix.rainsounds.sleepsounds.util.debug;

import android.app.Application;
import android.content.initializer.KotprefInitProvider;
import android.content.SharedPreferences;

import com.xqyy.xqyy.sleep.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.mixer.SoundMixer;
import app.sound2.MixSoundModel;
import config.AppConfig;
import prefs.PrefsHelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    Application app = RuntimeEnvironment.getApplication();

    /** The system starts the manifest's providers before the app; Robolectric leaves that to the test. */
    @Before
    public void startProviders() {
        Robolectric.setupContentProvider(KotprefInitProvider.class);
    }

    DebugActivity switchDebugAndSubscribeOn() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        debug.findViewById(R.id.switch_is_debug).performClick();
        // After these two taps, pref_key_is_debug and pref_key_debsusc read true.
        debug.findViewById(R.id.switch_is_subscribe).performClick();
        return debug;
    }

    /** The debug, subscribe and ad switches are stored, and the application reads them back at its next start. */
    @Test
    public void switchesAreStoredAndReadBackAtStart() {
        DebugActivity debug = switchDebugAndSubscribeOn();
        debug.findViewById(R.id.tv_debug_ad).performClick();
        // The debug screen's ad entry starts DebugAdActivity, which is built here from that
        // started intent.
        DebugAdActivity ads = Robolectric.buildActivity(DebugAdActivity.class, shadowOf(debug).getNextStartedActivity()).setup().get();
        ads.findViewById(R.id.cb_is_debug).performClick();

        SharedPreferences prefs = PrefsHelper.getInstance(app).prefs;
        assertTrue(prefs.getBoolean("pref_key_is_debug", false));
        assertTrue(prefs.getBoolean("pref_key_debsusc", false));
        assertTrue(prefs.getBoolean("pref_key_debasd", false));
        // Clearing the flags first means the check below passes only if onCreate sets them from
        // the stored preferences.
        AppConfig.isDebug = AppConfig.debugSubscribe = AppConfig.debugAds = false;
        app.onCreate();
        assertTrue(AppConfig.isDebug && AppConfig.debugSubscribe && AppConfig.debugAds);
    }

    /** "Subscribe" is no purchase: a premium mix stays locked. */
    @Test
    public void subscribeSwitchLeavesPremiumMixesLocked() {
        DebugActivity debug = switchDebugAndSubscribeOn();
        assertTrue(AppConfig.debugSubscribe);
        SoundMixer.getInstance(debug);
        // The first mix with unlock state 1 is enough. The error after the loop fires only when
        // the catalogue has none, so the test cannot pass without checking a mix.
        for (MixSoundModel mix : SoundMixer.mixes) {
            if (mix.mixSoundUnlockState == 1) {
                assertFalse(mix.isAccessible(debug));
                return;
            }
        }
        throw new AssertionError("no premium mix");
    }
}
