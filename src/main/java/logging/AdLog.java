/*
 * Writes ad errors, with stack trace, and ad info lines to Logcat under the tag "Ads".
 */
package logging;

import android.util.Log;

public class AdLog {
    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }
}
