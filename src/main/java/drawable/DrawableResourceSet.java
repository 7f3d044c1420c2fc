/*
 * Draws each given drawable resource once, at its intrinsic size, into an ARGB_8888 bitmap kept in
 * resource order.
 */
package drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The images of a particle effect, drawn once into bitmaps.
 */
public class DrawableResourceSet {
    public final Bitmap[] bitmaps;

    public DrawableResourceSet(Context context, int[] resIds) {
        bitmaps = new Bitmap[resIds.length];
        for (int i = 0; i < resIds.length; i++) {
            Drawable drawable = ContextCompat.getDrawable(context, resIds[i]);
            // Drawables with no intrinsic size report -1. Clamping to 1 keeps createBitmap from
            // throwing on a non-positive size.
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            bitmaps[i] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmaps[i]));
        }
    }
}
