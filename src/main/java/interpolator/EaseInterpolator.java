package interpolator;

import android.animation.TimeInterpolator;

/**
 * Ease-out: fast at first, slowing to a stop.
 */
public class EaseInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        // Cubic ease-out: 0.5 maps to 0.875, while 0 and 1 map to themselves.
        return 1f - (1f - input) * (1f - input) * (1f - input);
    }
}
