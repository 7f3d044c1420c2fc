/*
 * Process-wide logger reached through getInstance. Messages go to Logcat under "AppLogger", and
 * errors are also sent to Analytics.
 */
package logging;

import android.content.Context;
import android.util.Log;

import analytics.Analytics;

public class AppLogger {
    private static final AppLogger instance = new AppLogger();

    public static AppLogger getInstance() {
        return instance;
    }

    public void log(Context context, String message) {
        Log.i("AppLogger", message);
    }

    /** Errors are logged and also reported to analytics. */
    public void logError(Context context, Throwable throwable) {
        // String.valueOf turns a null throwable into "null" rather than throwing.
        Log.e("AppLogger", String.valueOf(throwable), throwable);
        Analytics.logError(context, String.valueOf(throwable));
    }
}
