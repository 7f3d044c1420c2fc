// Stand-in for the ad mediation SDK's full-screen ad callback.
package adlistener;

import android.content.Context;

import adsdk.AdError;

public abstract class FullScreenAdListener {
    public abstract void onAdLoaded(Context context);

    public abstract void onAdLoadFailed(Context context, AdError error);

    public abstract void onAdClosed(Context context);

    public abstract void onAdImpression(Context context);
}
