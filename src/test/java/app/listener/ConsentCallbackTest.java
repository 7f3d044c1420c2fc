/*
 * Checks that leaving through the splash ad with a ConsentCallback finishes the activity and
 * stores the splash-ad time. A second try soon after must not finish its activity.
 */
package app.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.TimeUtils;

import com.tencent.shadow.core.runtime.ShadowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.SplashAdManager;
import app.mixer.AdConfig;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class ConsentCallbackTest {
    /**
     * Each call builds a fresh activity and runs showAd on it, with a ConsentCallback bound to
     * that activity.
     */
    private ShadowActivity back() {
        ShadowActivity activity = Robolectric.buildActivity(ShadowActivity.class).setup().get();
        SplashAdManager.getInstance().showAd(activity, new ConsentCallback(activity));
        return activity;
    }

    @Test
    public void backWithoutAdFinishesAndStoresTimeThenWaitsTheInterval() {
        // A zero last time and rate 100 let the first call through the splash-ad check.
        TimeUtils.lastSplashAdTime = 0;
        AdConfig.splashAdRate = 100;
        ShadowActivity first = back();
        assertTrue(first.isFinishing());
        long stored = PrefsHelper.getInstance(first).prefs.getLong("pref_key_saset", 0);
        assertTrue(stored > 0);
        // The time is kept both in preferences and in TimeUtils.lastSplashAdTime, and the two must
        // match.
        assertEquals(TimeUtils.lastSplashAdTime, stored);

        // The time just stored is still within the interval, so this activity is not finished.
        assertFalse(back().isFinishing());
    }
}
