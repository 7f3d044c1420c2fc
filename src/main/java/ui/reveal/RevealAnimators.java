/*
 * Builds one animator that runs the widget's own reveal property and the platform circular reveal
 * together. Both share the same centre and end radius. The attached listener builds the widget's
 * reveal cache at start and destroys it at the end.
 */
package ui.reveal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Utility for creating reveal animations.
 */
public final class RevealAnimators {

    public static Animator createRevealAnimator(final CircularRevealWidget target, float x, float y,
                                                float endRadius) {
        // Create the custom reveal animator
        Animator customRevealAnimator = ObjectAnimator.ofObject(target, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
                CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, new CircularRevealWidget.RevealInfo(x, y, endRadius));

        // Create the support circular reveal animator
        CircularRevealWidget.RevealInfo revealInfo = target.getRevealInfo();
        // The platform reveal starts from the widget's current radius, so a RevealInfo must
        // already be set; the custom animator above is created before this check.
        if (revealInfo == null) {
            throw new IllegalStateException(
                    "Caller must set a non-null RevealInfo before calling this.");
        }

        // The centre is cast to int, which truncates; for example x 10.7 becomes 10.
        Animator animator =
                ViewAnimationUtils.createCircularReveal((View) target,
                        (int) x, (int) y, revealInfo.radius, endRadius);

        // Play the reveal animators together
        AnimatorSet set = new AnimatorSet();
        set.playTogether(customRevealAnimator, animator);
        set.addListener(new RevealAnimatorListener(target));
        return set;
    }
}
