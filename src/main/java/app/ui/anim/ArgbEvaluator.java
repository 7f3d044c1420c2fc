/*
 * Blends two packed ARGB colors for property animations. Red, green and blue are converted from
 * gamma 2.2 encoding to linear values, interpolated there and then re-encoded, while alpha is
 * interpolated directly with no gamma step.
 */
package app.ui.anim;

import android.animation.TypeEvaluator;

/** Callback to provide an interpolated color value between two colors given a fraction. */
public class ArgbEvaluator implements TypeEvaluator {

  private static final double GAMMA = 2.2;

  public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

  private static final double GAMMA_FRACTION = 1 / GAMMA;

  @Override
  public Object evaluate(float fraction, Object startObject, Object endObject) {
    // Both inputs must be Integer ARGB values. Each channel is scaled to 0..1, and the color
    // channels are raised to GAMMA to linearize them.
    int startInt = (Integer) startObject;
    float startA = ((startInt >> 24) & 0xff) / 255f;
    float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255f, GAMMA);
    float startG = (float) Math.pow(((startInt >> 8) & 0xff) / 255f, GAMMA);
    float startB = (float) Math.pow((startInt & 0xff) / 255f, GAMMA);

    int endInt = (Integer) endObject;
    float endA = ((endInt >> 24) & 0xff) / 255f;
    float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255f, GAMMA);
    float endG = (float) Math.pow(((endInt >> 8) & 0xff) / 255f, GAMMA);
    float endB = (float) Math.pow((endInt & 0xff) / 255f, GAMMA);

    // Compute the interpolated color in linear space
    startA = Interpolators.lerp(startA, endA, fraction);
    startR = Interpolators.lerp(startR, endR, fraction);
    startG = Interpolators.lerp(startG, endG, fraction);
    startB = Interpolators.lerp(startB, endB, fraction);

    // Convert back to 0-255, in gamma 2.2 space
    startA = startA * 255f;
    // Raising to 1/GAMMA undoes the linearization. For black to white at fraction 0.5, 0.5^(1/2.2)
    // ≈ 0.7297, and times 255 that is about 186, so the result is 0xFFBABABA rather than a plain
    // midpoint of 128.
    startR = (float) Math.pow(startR, GAMMA_FRACTION) * 255f;
    startG = (float) Math.pow(startG, GAMMA_FRACTION) * 255f;
    startB = (float) Math.pow(startB, GAMMA_FRACTION) * 255f;

    return Math.round(startA) << 24
      | Math.round(startR) << 16
      | Math.round(startG) << 8
      | Math.round(startB);
  }
}
