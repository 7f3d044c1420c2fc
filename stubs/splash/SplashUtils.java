// Stand-in for the ad mediation SDK's splash helpers.
package splash;

import com.tencent.shadow.core.runtime.ShadowActivity;

import adrequest.AdRequestList;

public class SplashUtils {
    public static boolean isValid(ShadowActivity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static long getTimeout(ShadowActivity activity) {
        return 4000L;
    }

    public static void attach(ShadowActivity activity, AdRequestList requests) {
    }
}
