// Stand-in for the Google Mobile Ads SDK (the shape the maker's AdMob adapter in ads/admob uses); no ad ever loads.
package internal;

import android.graphics.drawable.Drawable;

public class NativeAdIcon {
    public Drawable drawable;
}
