package ui.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Listen to start and end events of the reveal animation.
 */
public class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget target;

    public RevealAnimatorListener(CircularRevealWidget target) {
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Fires once the combined reveal set ends, letting the target clear any state it set up in
        // buildCircularRevealCache.
        target.destroyCircularRevealCache();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        target.buildCircularRevealCache();
    }
}
