package calmenix.rainsounds.sleepsounds.splash;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.lifecycle.TimeUtils;

import com.xqyy.xqyy.sleep.R;

import app.mixer.AdConfig;
import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.sounds.SoundService;
import prefs.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** Runs the splash on a data partition with the given free 4 KB blocks and returns the screen it opens. */
    Intent launch(int freeBlocks) {
        // Each block is 4 KB. 100000 blocks is about 390 MB free; 1000 is about 3.9 MB, under the
        // 10 MB limit.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), freeBlocks, freeBlocks, freeBlocks);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Five seconds of looper time lets any delayed navigation from the splash run.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return shadowOf(app).getNextStartedActivity();
    }

    List<String> startedServices() {
        List<String> names = new ArrayList<>();
        // Drains every recorded start. Each call takes one, so a second call returns nothing.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) names.add(i.getComponent().getClassName());
        return names;
    }

    /** A first run goes to the goal picker; the sound service is started on the way. */
    @Test
    public void firstRunOpensTheGoalPicker() {
        assertEquals(SelectTypeActivity.class.getName(), launch(100000).getComponent().getClassName());
        assertTrue(startedServices().contains(SoundService.class.getName()));
    }

    /** Once the goal picker has been seen, the splash opens the main screen. */
    @Test
    public void returningUserOpensMain() {
        // Marks the goal picker as already seen.
        PrefsHelper.getInstance(app).prefs.edit().putBoolean("pref_key_stase", true).apply();
        assertEquals(MainActivity.class.getName(), launch(100000).getComponent().getClassName());
    }

    /** Due a splash ad that gets no fill: one main screen, and none more from its tabs while the ad is pending. */
    @Test
    public void splashAdWithoutFillOpensOneMainScreen() {
        PrefsHelper.getInstance(app).prefs.edit().putBoolean("pref_key_stase", true).apply();
        // A rate of 100 with no interval makes the splash ad due on this launch.
        AdConfig.splashAdRate = 100;
        AdConfig.splashAdInterval = 0;
        TimeUtils.lastExitAdTime = System.currentTimeMillis(); // an exit ad was just shown: the main screen requests none
        assertEquals(MainActivity.class.getName(), launch(100000).getComponent().getClassName());
        // Exactly one screen is started, even though the ad gets no fill.
        assertNull(shadowOf(app).getNextStartedActivity());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_discover).performClick();
        main.findViewById(R.id.ll_tab_sounds).performClick();
        // Switching tabs while the ad is pending must start no further screen.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Under 10 MB free the splash shows only the low-storage dialog: no next screen, no service. */
    @Test
    public void lowStorageShowsOnlyTheDialog() {
        // Null means no next screen was started.
        assertNull(launch(1000));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(startedServices().contains(SoundService.class.getName()));
    }
}
