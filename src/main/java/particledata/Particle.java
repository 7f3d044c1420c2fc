package particledata;

import android.graphics.Bitmap;

/**
 * One particle of the funny-ad effect: its start point, its travel over one animation cycle and its image.
 */
public class Particle {
    public float x;
    public float y;
    /**
     * dx and dy are the travel over a whole cycle, not per frame: BitmapSource sets dy to the
     * area's height.
     */
    public float dx;
    public float dy;
    public Bitmap bitmap;

    public Particle(float x, float y, float dx, float dy, Bitmap bitmap) {
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.dy = dy;
        this.bitmap = bitmap;
    }
}
