// Stand-in for the Google Mobile Ads SDK (the shape the maker's AdMob adapter in ads/admob uses); no ad ever loads.
package internal;

import java.util.List;

import nativead.NativeAd;

public abstract class NativeAdImpl extends NativeAd {
    public List<NativeAd.Image> images;
    public NativeAdIcon icon;
}
