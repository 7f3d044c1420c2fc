/*
 * Checks TimeUtils' clock and duration texts, its today-at timestamps, and the gates that let an
 * exit or splash ad show only once its interval in minutes has passed since the last one. The ad
 * test writes static fields on TimeUtils and AdConfig directly, so the order of the assignments
 * inside it decides each expected result.
 */
package androidx.lifecycle;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.mixer.AdConfig;
import prefs.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    private static final long MINUTE = 60000L;

    @Test
    public void timerAndClockTexts() {
        // Durations are in seconds: under an hour gives mm:ss, and 3661 s, which is 1 h 1 min 1 s,
        // gives hh:mm:ss.
        assertEquals("00:59", TimeUtils.formatDuration(59));
        assertEquals("20:00", TimeUtils.formatDuration(1200));
        assertEquals("01:01:01", TimeUtils.formatDuration(3661));
        assertEquals("07:05", TimeUtils.formatTimeOfDay(7, 5));
    }

    @Test
    public void timeOfDayIsTodayAtThatMinute() {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(TimeUtils.todayAt(22, 30));
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(22, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // Seconds and milliseconds must both be zero, so their sum is checked against 0.
        assertEquals(0, at.get(Calendar.SECOND) + at.get(Calendar.MILLISECOND));
    }

    @Test
    public void adsWaitTheirIntervalSinceTheLastOne() {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        AdConfig.exitAppAdInterval = 8;
        // The last exit ad time is read from the preferences when not yet known.
        TimeUtils.lastExitAdTime = 0;
        // Seven minutes ago is inside the 8-minute interval, so the stored time blocks the exit
        // ad.
        PrefsHelper.getInstance(app).prefs.edit().putLong("pref_key_esasase", now - 7 * MINUTE).apply();
        assertFalse(TimeUtils.canShowExitAd(app));
        // Nine minutes ago has passed the 8-minute interval.
        TimeUtils.lastExitAdTime = now - 9 * MINUTE;
        assertTrue(TimeUtils.canShowExitAd(app));

        AdConfig.splashAdInterval = 10;
        AdConfig.splashAdRate = 100;
        // With rate 100 only the interval decides: 9 minutes is under 10 and blocks, 11 minutes
        // passes.
        TimeUtils.lastSplashAdTime = now - 9 * MINUTE;
        assertFalse(TimeUtils.canShowSplashAd(app));
        TimeUtils.lastSplashAdTime = now - 11 * MINUTE;
        assertTrue(TimeUtils.canShowSplashAd(app));
        // Rate 0 refuses the splash ad even after the interval has passed.
        AdConfig.splashAdRate = 0;
        assertFalse(TimeUtils.canShowSplashAd(app));
        // Leaves the rate at 50 for tests run later, since the field is static and shared.
        AdConfig.splashAdRate = 50;
    }
}
