// Stand-in for the ad mediation SDK's loaded splash ad view (never created, since no ad fills).
package adloader;

import com.tencent.shadow.core.runtime.ShadowActivity;

public class SplashAdView {
    public boolean autoClose = true;
    public int countdown;

    public interface ShowCallback {
        void onResult(boolean shown);
    }

    public boolean isReady() {
        return false;
    }

    public void show(ShadowActivity activity, ShowCallback callback) {
        callback.onResult(false);
    }

    public void release(ShadowActivity activity) {
    }
}
