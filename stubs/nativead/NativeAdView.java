// Stand-in for the Google Mobile Ads SDK (the shape the maker's AdMob adapter in ads/admob uses); no ad ever loads.
package nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, iconView;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) { headlineView = view; }

    public View getHeadlineView() { return headlineView; }

    public void setBodyView(View view) { bodyView = view; }

    public View getBodyView() { return bodyView; }

    public void setCallToActionView(View view) { callToActionView = view; }

    public View getCallToActionView() { return callToActionView; }

    public void setIconView(View view) { iconView = view; }

    public View getIconView() { return iconView; }

    /**
     * Drops the media view; the SDK binds it to this view.
     */
    public void setMediaView(MediaView mediaView) {
    }

    /**
     * Does nothing; the SDK binds the ad here.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
