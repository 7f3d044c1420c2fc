/*
 * Shows a loaded ad view inside the card built by TelroVanLoader and animates that card into view.
 * onAdLoaded reads the loader's nativeCardAd when it is called, so it can only show something
 * after TelroVanLoader.load() has created the card and its adView. It cancels the timeout message
 * that load() scheduled, swaps the new view into native_ad_layout, zooms the cover image, and
 * slides and fades the container's parent in. onAdClosed and onAdFailed take no action.
 */
package telrovan;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.xqyy.xqyy.sleep.R;

import app.ads2.CardAdAnimListener;
import app.ads2.NativeCardAd;
import adsdk.AdError;
import interpolator.EaseInterpolator;
import callbacks.CardAdListener;

public class TelroVanDisplayer implements CardAdListener {
  public final TelroVanLoader loader;

  public TelroVanDisplayer(TelroVanLoader loader) {
    this.loader = loader;
  }

  @Override
  public void onAdLoaded(final Context context, final View view) {
    NativeCardAd nativeCardAd = this.loader.nativeCardAd;
    // Does nothing if the loader has not built its nativeCardAd yet or the layout has no
    // native_ad_layout.
    if (nativeCardAd != null) {
      View rootView = nativeCardAd.adView;
      final CardView container = rootView.findViewById(R.id.native_ad_layout);
      if (null != container) {
        try {
          Log.d("TelroVan", "Show card ad.");
          // cancel waiting event.
          nativeCardAd.timeoutHandler.removeMessages(1);
          // Clearing the container first means that if onAdLoaded runs more than once, only the
          // latest view is kept.
          container.removeAllViews();
          container.addView(view);
          if (!container.isShown()) {
            container.setVisibility(View.VISIBLE);
          }

          //animate cover image view
          ImageView coverImageView = rootView.findViewById(R.id.ad_cover_imageview);
          if (coverImageView != null) {
            // The image scales from 1.0 to 1.2 about its own centre (pivots 0.5, 0.5 relative to
            // itself), and fillAfter keeps it at 1.2 after the 50 ms run.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(50);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            coverImageView.startAnimation(scaleAnimation);
          }

          // slide the parent down into place from above while fading it in.
          AnimatorSet animatorSet = new AnimatorSet();
          View parent = (View) container.getParent();
          int[] coord = new int[2];
          container.getLocationInWindow(coord);
          // For example, a container top at y=400 in the window and a parent 600 px tall give
          // -1000, so the parent starts far enough up to clear the top of the window.
          int distance = -(coord[1] + parent.getMeasuredHeight());
          ObjectAnimator fadeIn = ObjectAnimator.ofFloat(parent, "alpha", 0.0f, 1.0f);
          ObjectAnimator slideDown = ObjectAnimator.ofFloat(parent, "translationY", distance, 0.0f);
          animatorSet.play(fadeIn).with(slideDown);
          animatorSet.setDuration(300);
          animatorSet.setInterpolator(new EaseInterpolator());
          // The listener gets the same nativeCardAd that this method is showing.
          animatorSet.addListener(new CardAdAnimListener(nativeCardAd));
          animatorSet.start();
          //show close button
          nativeCardAd.showCloseButton();
        } catch (Exception exception) {
          // Any failure while swapping views or starting animations is only printed, so the card
          // stays in whatever state it had reached.
          exception.printStackTrace();
        }
      }
    }
  }

  /**
   * No cleanup happens here, and the timeout message set by load() is not removed on close or on
   * failure.
   */
  @Override
  public void onAdClosed(Context context) {

  }

  @Override
  public void onAdFailed(Context context, AdError adError) {

  }

}
