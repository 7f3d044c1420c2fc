package particlegen;

import android.graphics.Rect;

import particledata.Particle;

/**
 * Makes the particles of one effect layer within the given area.
 */
public interface ParticleEmitter {
    /**
     * BitmapSource returns 24 particles and DrawableSource returns 12.
     */
    Particle[] emit(Rect area);
}
