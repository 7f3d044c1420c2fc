package androidx.savedstate;

import android.util.Log;

import com.xqyy.xqyy.sleep.BuildConfig;

/** The app's debug log: messages are written only in debug builds. */
public class a_2 {
    public static final a_2 q = new a_2();

    public void d(String message) {
        if (BuildConfig.DEBUG) {
            Log.d("XYZ", message);
        }
    }
}
