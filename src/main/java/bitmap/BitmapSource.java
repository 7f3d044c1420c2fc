/*
 * Builds one batch of 24 particles. Each starts at a random x within the area's width and up to
 * half its height above the top, with no sideways travel and a drop of exactly the area's height.
 */
package bitmap;

import android.content.Context;
import android.graphics.Rect;

import java.util.Random;

import drawable.DrawableResourceSet;
import particledata.Particle;
import particlegen.ParticleEmitter;

/**
 * Images falling from above the area down through it.
 */
public class BitmapSource implements ParticleEmitter {
    public final DrawableResourceSet images;
    public final Random random = new Random();

    public BitmapSource(Context context, DrawableResourceSet images) {
        this.images = images;
    }

    @Override
    public Particle[] emit(Rect area) {
        Particle[] particles = new Particle[24];
        for (int i = 0; i < particles.length; i++) {
            // Math.max(1, …) keeps nextInt's bound positive for an empty or one-pixel area. Images
            // are taken in turn by index, so an empty bitmap array makes the modulo throw.
            particles[i] = new Particle(area.left + random.nextInt(Math.max(1, area.width())),
                    area.top - random.nextInt(Math.max(1, area.height() / 2)), 0, area.height(),
                    images.bitmaps[i % images.bitmaps.length]);
        }
        return particles;
    }
}
