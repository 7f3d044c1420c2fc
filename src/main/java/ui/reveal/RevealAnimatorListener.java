package ui.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listen to start and end events of the reveal animation.
 */
public class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final RevealView target;

    public RevealAnimatorListener(RevealView target) {
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Fires once the combined reveal set ends, letting the target clear any state it set up in
        // onRevealStart.
        target.onRevealEnd();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        target.onRevealStart();
    }
}
