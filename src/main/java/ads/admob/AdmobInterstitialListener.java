/*
 * Forwards paid-impression revenue events from a loaded interstitial to AdEventReporter, taking
 * the activity, placement, ad and extras from the load callback it was built with.
 */
package ads.admob;

import ads.AdValue;
import ads.OnPaidEventListener;
import mediation.AdEventReporter;

public class AdmobInterstitialListener implements OnPaidEventListener {
    public final AdmobLoadCallback parent;

    public AdmobInterstitialListener(AdmobLoadCallback parent) {
        this.parent = parent;
    }

    // Reports the event together with the placement and the mediation adapter name, if any.
    @Override
    public void onPaidEvent(AdValue adValue) {
        // The ad is read from the holder each time an event fires, and a null response info gives
        // an empty adapter name.
        AdEventReporter.reportPaidEvent(parent.activity, adValue, parent.holder.placement,
            parent.holder.ad.getResponseInfo() != null
                ? parent.holder.ad.getResponseInfo().getMediationAdapterClassName()
                : "",
            "AdmobInterstitial", parent.holder.extras
        );
    }
}
