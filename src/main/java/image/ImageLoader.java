/*
 * Draws a drawable resource as a bitmap and sets it on an ImageView with corners rounded to the
 * given radius. A BitmapDrawable supplies its own bitmap; any other drawable is rendered into a
 * new one.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/** Shows a drawable resource with rounded corners; the listener is unused by every caller. */
public class ImageLoader {
    public static void load(Context context, int drawableRes, ImageView imageView, int cornerRadius, Object listener) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Shapes and vectors are drawn into a bitmap first.
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 100;
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 100;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        // The radius is applied as pixels with no density scaling here, so callers pass an already
        // converted value.
        rounded.setCornerRadius(cornerRadius);
        imageView.setImageDrawable(rounded);
    }
}
