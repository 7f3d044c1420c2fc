/*
 * Redraws itself on every animator tick. start registers this view as update listener on each
 * animator in the public list, each update invalidates the view, and onDraw reads each animator's
 * current fraction. Animators must be added to the list before start.
 */
package androidx.appcompat.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.ui.animation.ParticleAnimator;
import particledata.Particle;

/**
 * Draws the particles of its animators: each moves by its travel times the animated fraction and fades out.
 * start() starts the animators, stop() stops them.
 */
public class ParticlesView extends View implements ValueAnimator.AnimatorUpdateListener {
    public final List<ParticleAnimator> animators = new ArrayList<>();

    public ParticlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        for (ParticleAnimator animator : animators) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    public void stop() {
        for (ParticleAnimator animator : animators) {
            animator.cancel();
        }
        // Cleared after cancelling, so onDraw then draws nothing and a later start needs new
        // animators.
        animators.clear();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (ParticleAnimator animator : animators) {
            float fraction = animator.getAnimatedFraction();
            // Alpha falls linearly with the fraction: at 0.25 it is (int)(255 × 0.75) = 191, and
            // at 1 it is 0.
            animator.paint.setAlpha((int) (255 * (1 - fraction)));
            for (Particle dot : animator.dots) {
                // Each dot is drawn at its start position plus its offset scaled by the fraction.
                // A dot at x 10 with dx 40 draws at x 30 halfway through.
                canvas.drawBitmap(dot.bitmap, dot.x + dot.dx * fraction, dot.y + dot.dy * fraction, animator.paint);
            }
        }
    }
}
