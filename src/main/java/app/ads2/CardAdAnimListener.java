/*
 * Holds a NativeCardAd and overrides only the end callback. Every other animator event keeps
 * AnimatorListenerAdapter's empty defaults.
 */
package app.ads2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of the card's slide-in: its parent is left fully shown in place.
 */
public class CardAdAnimListener extends AnimatorListenerAdapter {
    public final NativeCardAd cardAd;

    public CardAdAnimListener(NativeCardAd cardAd) {
        this.cardAd = cardAd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null adView, or no native_ad_layout inside it, leaves container null, and the end is
        // ignored.
        View container = cardAd.adView != null ? cardAd.adView.findViewById(com.xqyy.xqyy.sleep.R.id.native_ad_layout) : null;
        // It is the layout's parent that gets reset, not the layout itself, and only when that
        // parent is a View.
        if (container != null && container.getParent() instanceof View) {
            ((View) container.getParent()).setAlpha(1f);
            ((View) container.getParent()).setTranslationY(0f);
        }
    }
}
