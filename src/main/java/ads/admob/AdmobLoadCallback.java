/*
 * Handles the result of an interstitial load by storing the loaded ad on the shared
 * AdmobInterstitial holder and passing success or failure to the holder's ViewAdListener. Both
 * outcomes are logged through AppLogger. On success it attaches a paid-event listener that reads
 * back through this callback's holder and activity.
 */
package ads.admob;

import com.tencent.shadow.core.runtime.ShadowActivity;

import a6.AdLoadCallback;
import a6.InterstitialAd;
import logging.AppLogger;
import adsdk.AdError;
import r5.LoadAdError;
import adlistener.ViewAdListener;

public class AdmobLoadCallback extends AdLoadCallback {

    public final AdmobInterstitial holder;
    public final ShadowActivity activity;

    public AdmobLoadCallback(AdmobInterstitial holder, ShadowActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object ad) {
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        super.onAdLoaded(interstitialAd);
        // The ad is stored before the listener is notified, so it is already on the holder during
        // that call and when paid events are reported.
        holder.ad = interstitialAd;
        ViewAdListener listener = holder.listener;
        if (listener != null) {
            listener.onAdLoaded(activity, null);
            // The paid-event listener is attached only when a ViewAdListener is set, so loads
            // without one report no paid events.
            if (holder.ad != null) {
                holder.ad.setOnPaidEventListener(new AdmobInterstitialListener(this));
            }
        }
        AppLogger.getInstance().log(activity, "AdmobInterstitial:onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        ViewAdListener listener = holder.listener;
        // The SDK error code and message are combined into a single AdError message string.
        if (listener != null)
            listener.onAdLoadFailed(activity,
                new AdError("AdmobInterstitial:onAdFailedToLoad errorCode:"+error.code+" -> "+error.message));
        AppLogger.getInstance().log(activity, "AdmobInterstitial:onAdFailedToLoad");
    }


}
