// Stand-in for the ad mediation SDK's view (banner / native) ad callback.
package adlistener;

import android.content.Context;
import android.view.View;

import adsdk.AdError;

public interface ViewAdListener {
    void onAdLoaded(Context context, View adView);

    void onAdLoadFailed(Context context, AdError error);

    void onAdImpression(Context context);
}
