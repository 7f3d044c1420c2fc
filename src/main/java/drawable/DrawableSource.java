/*
 * Builds 12 particles that start at the area's exact centre and fly outward in evenly spaced
 * directions, using the set's images in turn.
 */
package drawable;

import android.content.Context;
import android.graphics.Rect;

import java.util.Random;

import particledata.Particle;
import particlegen.ParticleEmitter;

/**
 * Images bursting out from the centre of the area.
 */
public class DrawableSource implements ParticleEmitter {
    public final DrawableResourceSet images;
    public final Random random = new Random();

    public DrawableSource(Context context, DrawableResourceSet images) {
        this.images = images;
    }

    @Override
    public Particle[] emit(Rect area) {
        Particle[] particles = new Particle[12];
        for (int i = 0; i < particles.length; i++) {
            // Directions step by 2π/12, or 30 degrees. Each distance is a random 50% to just under
            // 100% of half the width, e.g. width 200 gives 50 to under 100 pixels.
            double angle = 2 * Math.PI * i / particles.length;
            float distance = area.width() / 2f * (0.5f + random.nextFloat() / 2);
            particles[i] = new Particle(area.exactCenterX(), area.exactCenterY(), (float) Math.cos(angle) * distance,
                    (float) Math.sin(angle) * distance, images.bitmaps[i % images.bitmaps.length]);
        }
        return particles;
    }
}
