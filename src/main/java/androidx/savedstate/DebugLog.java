package androidx.savedstate;

import android.util.Log;

import com.xqyy.xqyy.sleep.BuildConfig;

/** The app's debug log: messages are written only in debug builds. */
public class DebugLog {
    public static final DebugLog INSTANCE = new DebugLog();

    public void log(String message) {
        // BuildConfig.DEBUG is a compile-time constant.
        if (BuildConfig.DEBUG) {
            Log.d("XYZ", message);
        }
    }
}
