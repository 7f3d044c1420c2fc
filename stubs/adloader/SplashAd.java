// Stand-in for the ad mediation SDK's splash (app-open) ad: never fills.
package adloader;

import android.view.ViewGroup;

import com.tencent.shadow.core.runtime.ShadowActivity;

import adlistener.FullScreenAdListener;
import adrequest.AdRequestList;
import adsdk.AdError;

public class SplashAd {
    public SplashAdView adView;
    public ViewGroup container;

    public void load(final ShadowActivity activity, final AdRequestList requests, boolean preload) {
        NoFill.post(() -> ((FullScreenAdListener) requests.listener).onAdLoadFailed(activity, new AdError("no fill")));
    }
}
