// Stand-in for the ad mediation SDK's network side: no ad network is reachable, so every load ends in "no fill",
// reported on the main looper as the real SDK reports its results.
package adloader;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
