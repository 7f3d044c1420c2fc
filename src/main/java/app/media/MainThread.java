/*
 * Static Handler on the main looper, for posting work to the UI thread.
 */
package app.media;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
