// Stand-in for the Google Mobile Ads SDK (the shape the maker's AdMob adapter in ads/admob uses); no ad ever loads.
package a6;

import ads.OnPaidEventListener;
import nativead.ResponseInfo;

public abstract class InterstitialAd {
    public abstract ResponseInfo getResponseInfo();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);
}
