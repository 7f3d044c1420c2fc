// Stand-in for the ad mediation SDK's card ad callback.
package callbacks;

import android.content.Context;
import android.view.View;

import adsdk.AdError;

public interface AdCallback {
    void onAdLoaded(Context context, View adView);

    void onAdClosed(Context context);

    void onAdFailed(Context context, AdError error);
}
