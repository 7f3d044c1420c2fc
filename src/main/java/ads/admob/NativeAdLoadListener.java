/*
 * Turns a loaded native ad into a filled card view and reports the result to data.listener. The
 * callback stores the ad in data, then under a lock on data inflates data.layoutId, rejects
 * blocked text, checks the cover image and video aspect ratios, and wires headline, body, call to
 * action, icon and a CoverMediaView into a NativeAdView. After the lock it delivers the view and
 * attaches a paid event reporter, or sends a failure; a too narrow cover sends its failure from
 * inside the lock instead.
 */
package ads.admob;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.shadow.core.runtime.ShadowActivity;
import com.xqyy.xqyy.sleep.R;

import java.util.List;

import ads.AdValue;
import ads.OnPaidEventListener;
import config.AdConfigUtil;
import adsdk.AdError;
import internal.MediaContentImpl;
import internal.NativeAdIcon;
import internal.NativeAdImpl;
import logging.AppLogger;
import logging.AdLog;
import mediation.AdEventReporter;
import nativead.NativeAd;
import nativead.NativeAdView;

/**
 * Builds the native card view once an ad arrives and reports exactly one outcome to data.listener:
 * onAdLoaded with the view, or onAdLoadFailed; a too narrow cover reports its own failure.
 */
public class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {

    /**
     * Shared with the caller: this class writes nativeAd and reads layoutId, coverWidth,
     * skipVideo, listener, position and tag from it.
     */
    public final AdNativeCardData data;
    public final ShadowActivity activity;

    public NativeAdLoadListener(final AdNativeCardData data, final ShadowActivity activity) {
        this.data = data;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        this.data.nativeAd = ad;
        NativeAdView adView = null;
        boolean coverTooNarrow = false;
        AppLogger.getInstance().log(this.activity, "AdmobNativeCard:onNativeAdLoaded");
        // View building runs under a lock on data; adView stays null unless every check passes,
        // and that null decides the failure callback after the lock, unless a too narrow cover
        // has already reported one.
        synchronized (this.data) {
            adView = null;
            try {
                // Inflated with no parent; it is only kept when it ends up inside the
                // NativeAdView.
                final View view = LayoutInflater.from(this.activity).inflate(this.data.layoutId, null);
                // Headline and body are joined with a space and run through the config blocking
                // check; a blocked or missing ad leaves adView null and so ends in the generic
                // failure.
                if (this.data.nativeAd != null && !AdConfigUtil.isBlocked(this.activity, this.data.nativeAd.getHeadline() + " " + this.data.nativeAd.getBody())) {
                    // Only the first image is used as the cover; the cast fails for other ad
                    // classes, and the outer catch turns that into the generic failure.
                    List<NativeAd.Image> images = ((NativeAdImpl) this.data.nativeAd).images;
                    NativeAd.Image image = images != null && !images.isEmpty() ? images.get(0) : null;
                    // Default cover ratio, used when the image gives none or a too wide one
                    float aspectRatio = 1.910828f;
                    if (image != null) {
                        try {
                            Drawable drawable = image.getDrawable();
                            if (drawable != null) {
                                // Width over height as floats, e.g. 1200x628 gives 1.9108, 600x600
                                // gives 1.0 (too narrow), and 1200x500 gives 2.4, which is reset
                                // to the default below.
                                aspectRatio = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
                                if (aspectRatio < 1.25f) {
                                    AppLogger.getInstance().log(this.activity, "AdmobNativeCard:onAdFailedToLoad bitmap weight/height  < 1.25f, load next.");
                                    // This failure is sent at once, inside the lock, and
                                    // coverTooNarrow keeps the code after the lock from sending a
                                    // second one.
                                    if (this.data.listener != null) {
                                        this.data.listener.onAdLoadFailed(this.activity, new AdError("AdmobNativeCard:onAdFailedToLoad bitmap weight/height  > 1.25f, load next."));
                                    }
                                    coverTooNarrow = true;
                                } else {
                                    if (aspectRatio > 2.0f) {
                                        aspectRatio = 1.910828f;
                                    }
                                    AppLogger.getInstance().log(this.activity, "AdmobNativeCard cover " + drawable.getIntrinsicWidth()
                                            + "/" + drawable.getIntrinsicHeight() + " # "
                                            + (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight());
                                }
                            }
                        } catch (Exception e) {
                            // Keeps whatever ratio was reached, the default if the drawable could
                            // not be read.
                            e.printStackTrace();
                        }
                    }
                    if (!coverTooNarrow) {
                        boolean isVideo = false;
                        float videoAspectRatio = 0.0f;
                        // A RemoteException counts as no video or as a zero ratio, and any other
                        // throwable leaves isVideo false, because it is set last, so the ad is
                        // then handled as a picture.
                        try {
                            MediaContentImpl mediaContent = (MediaContentImpl) this.data.nativeAd.getMediaContent();
                            boolean hasVideo;
                            try {
                                hasVideo = mediaContent.delegate.hasVideoContent();
                            } catch (RemoteException e) {
                                AdLog.error("", e);
                                hasVideo = false;
                            }
                            if (hasVideo) {
                                MediaContentImpl videoContent = (MediaContentImpl) this.data.nativeAd.getMediaContent();
                                try {
                                    videoAspectRatio = videoContent.delegate.getAspectRatio();
                                } catch (RemoteException e) {
                                    AdLog.error("", e);
                                    videoAspectRatio = 0.0f;
                                }
                                AppLogger.getInstance().log(this.activity, "UnifiedNativeAd is video " + videoAspectRatio);
                                isVideo = true;
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // A video narrower than 1.25 gives no view
                        if (!(isVideo && videoAspectRatio != 0.0f && videoAspectRatio < 1.25f)) {
                            if (isVideo && videoAspectRatio != 0.0f) {
                                // A known video ratio overrides the cover ratio without the 2.0
                                // cap, e.g. a 16:9 video uses 1.7778.
                                aspectRatio = videoAspectRatio;
                            }
                            // Picture ads always pass; video ads are dropped when data.skipVideo
                            // is set or the config value ban_native_video is 1, which leaves
                            // adView null.
                            if (!isVideo || !(this.data.skipVideo || AdConfigUtil.getInt(this.activity, "ban_native_video", 0) == 1)) {
                                final NativeAdView nativeAdView = new NativeAdView(this.activity.getApplicationContext());
                                nativeAdView.addView(view);
                                nativeAdView.setHeadlineView(view.findViewById(R.id.ad_title_textview));
                                nativeAdView.setBodyView(view.findViewById(R.id.ad_describe_textview));
                                nativeAdView.setCallToActionView(view.findViewById(R.id.ad_action_button));
                                nativeAdView.setIconView(view.findViewById(R.id.ad_icon_imageview));
                                // The static cover image is hidden and the media container shown
                                // instead; a missing view id gives a NullPointerException that the
                                // outer catch turns into the generic failure.
                                final ImageView imageView = view.findViewById(R.id.ad_cover_imageview);
                                imageView.setVisibility(View.GONE);
                                final LinearLayout mediaLayout = view.findViewById(R.id.ad_cover_mediaview);
                                mediaLayout.setVisibility(View.VISIBLE);
                                final CoverMediaView mediaView = new CoverMediaView(this.data, this.activity, aspectRatio);
                                mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                                // Videos get a fixed height of coverWidth divided by the ratio,
                                // e.g. 1000 / 1.7778 gives 562; pictures use wrap content (-2) and
                                // let CoverMediaView.onMeasure size them, with width always match
                                // parent (-1).
                                if (isVideo && aspectRatio != 0.0f) {
                                    mediaView.setLayoutParams(new LinearLayout.LayoutParams(-1, (int)(this.data.coverWidth / aspectRatio)));
                                }
                                else {
                                    mediaView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                                }
                                mediaLayout.addView(mediaView);
                                // Registered after the view is placed, so only image children
                                // added to mediaView from here on get adjustViewBounds.
                                mediaView.setOnHierarchyChangeListener(new ChildImageAdjuster(this.data));
                                nativeAdView.setMediaView(mediaView);
                                mediaView.setMediaContent(this.data.nativeAd.getMediaContent());
                                ((TextView)nativeAdView.getHeadlineView()).setText(this.data.nativeAd.getHeadline());
                                ((TextView)nativeAdView.getBodyView()).setText(this.data.nativeAd.getBody());
                                ((TextView)nativeAdView.getCallToActionView()).setText(this.data.nativeAd.getCallToAction());
                                final NativeAdIcon icon = ((NativeAdImpl)this.data.nativeAd).icon;
                                // With no icon the icon view is hidden rather than left empty.
                                if (icon != null) {
                                    ((ImageView)nativeAdView.getIconView()).setImageDrawable(icon.drawable);
                                }
                                else {
                                    ((ImageView)nativeAdView.getIconView()).setVisibility(View.GONE);
                                }
                                nativeAdView.setNativeAd(this.data.nativeAd);
                                // The only non-null assignment and the final step, so any throw
                                // before it leaves adView null.
                                adView = nativeAdView;
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // Any throwable while building is logged and ends in the generic failure unless a
                // too narrow cover already reported.
                AppLogger.getInstance().logError(this.activity, e);
            }
        }
        if (adView != null) {
            if (this.data.listener != null) {
                this.data.listener.onAdLoaded(this.activity, adView);
                if (this.data.nativeAd != null) {
                    // The paid event reporter is only attached once a view was delivered to a
                    // listener.
                    this.data.nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(final AdValue adValue) {
                            // Reports with the mediation adapter class name, or an empty name when
                            // the ad has no response info.
                            AdEventReporter.reportPaidEvent(NativeAdLoadListener.this.activity, adValue, NativeAdLoadListener.this.data.position, (NativeAdLoadListener.this.data.nativeAd.getResponseInfo() != null) ? NativeAdLoadListener.this.data.nativeAd.getResponseInfo().getMediationAdapterClassName() : "", "AdmobNativeCard", NativeAdLoadListener.this.data.tag);
                        }
                    });
                }
            }
        }
        else if (this.data.listener != null && !coverTooNarrow) {
            // One message covers the null ad, blocked text, narrow video, banned video and thrown
            // exceptions alike.
            this.data.listener.onAdLoadFailed(this.activity, new AdError("AdmobNativeCard:getAdView return null"));
        }
    }
}
