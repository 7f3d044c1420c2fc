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
public class d0_2Test {
    private static final long MINUTE = 60000L;

    @Test
    public void timerAndClockTexts() {
        assertEquals("00:59", d0_2.k(59));
        assertEquals("20:00", d0_2.k(1200));
        assertEquals("01:01:01", d0_2.k(3661));
        assertEquals("07:05", d0_2.j(7, 5));
    }

    @Test
    public void timeOfDayIsTodayAtThatMinute() {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(d0_2.l(22, 30));
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(22, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(0, at.get(Calendar.SECOND) + at.get(Calendar.MILLISECOND));
    }

    @Test
    public void adsWaitTheirIntervalSinceTheLastOne() {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        AdConfig.exitAppAdInterval = 8;
        // The last exit ad time is read from the preferences when not yet known.
        d0_2.r = 0;
        PrefsHelper.getInstance(app).prefs.edit().putLong("pref_key_esasase", now - 7 * MINUTE).apply();
        assertFalse(d0_2.n(app));
        d0_2.r = now - 9 * MINUTE;
        assertTrue(d0_2.n(app));

        AdConfig.splashAdInterval = 10;
        AdConfig.splashAdRate = 100;
        d0_2.q = now - 9 * MINUTE;
        assertFalse(d0_2.o(app));
        d0_2.q = now - 11 * MINUTE;
        assertTrue(d0_2.o(app));
        AdConfig.splashAdRate = 0;
        assertFalse(d0_2.o(app));
        AdConfig.splashAdRate = 50;
    }
}
