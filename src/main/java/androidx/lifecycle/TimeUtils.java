package androidx.lifecycle;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import app.mixer.AdConfig;
import prefs.PrefsHelper;

/** Time formatting and the intervals between full-screen ads. */
public class TimeUtils {
    // When the splash ad ("pref_key_saset") and the exit ad ("pref_key_esasase") last showed.
    public static long lastSplashAdTime;
    public static long lastExitAdTime;

    /** Seconds as "HH:MM:SS", or "MM:SS" under an hour. */
    public static String formatDuration(int seconds) {
        // 3725 gives "01:02:05", and 125 gives "02:05".
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** A time of day as "HH:mm". */
    public static String formatTimeOfDay(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    /** Today at hour:minute, in epoch milliseconds. */
    public static long todayAt(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The result stays on the same day even if that time has already passed.
        return calendar.getTimeInMillis();
    }

    /** Whether the exit ad may show: AdConfig.exitAppAdInterval minutes since the last one. */
    public static boolean canShowExitAd(Context context) {
        // 0 means not read yet. If the pref is missing too, the gap is counted from the epoch, so
        // the ad may show.
        if (lastExitAdTime == 0) {
            lastExitAdTime = PrefsHelper.getInstance(context).prefs.getLong("pref_key_esasase", 0);
        }
        // The multiply is done in long, so 30 minutes becomes 1,800,000 ms without overflow.
        return System.currentTimeMillis() - lastExitAdTime >= AdConfig.exitAppAdInterval * 60000L;
    }

    /** Whether the splash ad may show: splashAdInterval minutes since the last one, then splashAdRate percent. */
    public static boolean canShowSplashAd(Context context) {
        if (lastSplashAdTime == 0) {
            lastSplashAdTime = PrefsHelper.getInstance(context).prefs.getLong("pref_key_saset", 0);
        }
        // The random roll happens only once the interval has passed. nextInt(100) gives 0..99, so
        // a rate of 100 always passes and 0 never does.
        return System.currentTimeMillis() - lastSplashAdTime >= AdConfig.splashAdInterval * 60000L
                && new Random().nextInt(100) < AdConfig.splashAdRate;
    }
}
