/*
 * Holds the state for a one-second particle burst: a float animation running from 0 to 1 over 1024
 * ms, plus the paint and the particle array that the emitter produces once from the source
 * rectangle when the object is built.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.graphics.Rect;

import particledata.Particle;
import particlegen.ParticleEmitter;

public class ParticleAnimator extends ValueAnimator {
    public Paint paint;
    public Particle[] dots;

    public ParticleAnimator(ParticleEmitter emitter, Rect sourceRect, Paint paint) {
        setFloatValues(0.0f, 1.0f);
        setDuration(1024);
        this.paint = paint;

        dots = emitter.emit(sourceRect);
    }
}
