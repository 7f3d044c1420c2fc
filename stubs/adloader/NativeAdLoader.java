// Stand-in for the ad mediation SDK's banner / native ad loader: never fills.
package adloader;

import com.tencent.shadow.core.runtime.ShadowActivity;

import adlistener.ViewAdListener;
import adrequest.AdRequestList;
import adsdk.AdError;

public class NativeAdLoader {
    public void load(final ShadowActivity activity, final AdRequestList requests, boolean preload) {
        NoFill.post(() -> ((ViewAdListener) requests.listener).onAdLoadFailed(activity, new AdError("no fill")));
    }

    public void destroy(ShadowActivity activity) {
    }
}
