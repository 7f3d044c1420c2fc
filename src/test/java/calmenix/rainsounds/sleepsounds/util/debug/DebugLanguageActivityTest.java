/*
 * Checks the debug language picker end to end. The picked index is stored, and an EventBus event
 * closes the main screen. The process is killed and a splash restart is requested, and a splash
 * created from that intent uses the stored locale.
 */
package calmenix.rainsounds.sleepsounds.util.debug;

import android.app.Application;
import android.content.initializer.KotprefInitProvider;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Locale;

import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.splash.SplashActivity;
import prefs.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DebugLanguageActivityTest {
    Application app = RuntimeEnvironment.getApplication();

    /** The system starts the manifest's providers before the app; Robolectric leaves that to the test. */
    @Before
    public void startProviders() {
        Robolectric.setupContentProvider(KotprefInitProvider.class);
    }

    /** Picking 中文 stores it, closes Main, and restarts the app at the splash, which then runs in Chinese. */
    @Test
    public void pickedLanguageIsStoredAndTheAppRestartsInIt() {
        // The activity is built but not set up, so only the EventBus registration below lets it
        // receive the language change.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        EventBus.getDefault().register(main);
        DebugLanguageActivity language = Robolectric.buildActivity(DebugLanguageActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Index 2 is the value stored in preferences below and the entry that gives simplified
        // Chinese.
        shadowOf(dialog.getListView()).performItemClick(2);
        // Unregistering takes the activity off the default bus, which is a single instance shared
        // with later tests.
        EventBus.getDefault().unregister(main);

        assertEquals(2, PrefsHelper.getInstance(app).prefs.getInt("pref_key_app_lan_index", 0));
        assertTrue(main.isFinishing() && language.isFinishing());
        // Robolectric records the kill instead of ending the test process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Only create runs, which is enough for the splash's resources to carry the new locale.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).create().get();
        assertEquals(Locale.SIMPLIFIED_CHINESE, splash.getResources().getConfiguration().getLocales().get(0));
    }
}
