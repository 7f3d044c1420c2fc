package androidx.lifecycle;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import app.mixer.AdConfig;
import prefs.PrefsHelper;

/** Time formatting and the intervals between full-screen ads. */
public class d0_2 {
    // When the splash ad ("pref_key_saset") and the exit ad ("pref_key_esasase") last showed.
    public static long q;
    public static long r;

    /** Seconds as "HH:MM:SS", or "MM:SS" under an hour. */
    public static String k(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** A time of day as "HH:mm". */
    public static String j(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    /** Today at hour:minute, in epoch milliseconds. */
    public static long l(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Whether the exit ad may show: AdConfig.exitAppAdInterval minutes since the last one. */
    public static boolean n(Context context) {
        if (r == 0) {
            r = PrefsHelper.getInstance(context).prefs.getLong("pref_key_esasase", 0);
        }
        return System.currentTimeMillis() - r >= AdConfig.exitAppAdInterval * 60000L;
    }

    /** Whether the splash ad may show: splashAdInterval minutes since the last one, then splashAdRate percent. */
    public static boolean o(Context context) {
        if (q == 0) {
            q = PrefsHelper.getInstance(context).prefs.getLong("pref_key_saset", 0);
        }
        return System.currentTimeMillis() - q >= AdConfig.splashAdInterval * 60000L
                && new Random().nextInt(100) < AdConfig.splashAdRate;
    }
}
