// Stand-in for the Google Mobile Ads SDK (the shape the maker's AdMob adapter in ads/admob uses); no ad ever loads.
package a6;

import r5.LoadAdError;

public abstract class AdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
