package app.ui.anim;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class Interpolators {

  public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

  public static final TimeInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();

  public static final TimeInterpolator FAST_OUT_LINEAR_IN_INTERPOLATOR = new androidx.interpolator.view.animation.FastOutLinearInInterpolator();

  public static final TimeInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();

  public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

  /**
   * Linearly interpolate between {@code startValue} and {@code endValue} by {@code fraction}.
   */
  public static float lerp(float startValue, float endValue, float fraction) {
    // A fraction outside 0..1 extrapolates past the ends. For example, lerp(10, 20, 1.5f) gives
    // 25.
    return startValue + (fraction * (endValue - startValue));
  }

  /**
   * Linearly interpolate between {@code startValue} and {@code endValue} by {@code fraction} within
   * the {@code startFraction} to {@code endFraction} range.
   *
   * <p>Note that any value outside the start and endFraction will be clamped to the corresponding
   * value.
   */
  public static float lerpInRange(
          float startValue,
          float endValue,
          float startFraction,
          float endFraction,
          float fraction) {
    if (fraction < startFraction) {
      return startValue;
    } else if (fraction > endFraction) {
      return endValue;
    } else {
      // Remaps fraction onto 0..1 across the sub-range. With range 0.2..0.6 and fraction 0.4 it
      // gives 0.5, which is halfway. endFraction must be greater than startFraction.
      return lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }
  }

}
