/*
 * Converts dp to pixels and reads screen and status-bar sizes from the context's resources and
 * display metrics.
 */
package util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5
        // = 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The id is 0 when the platform has no such dimension, and then the height is reported as
        // 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The screen width in dp. */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The cast truncates: 1080px at density 2.625 gives 411.43, so 411.
        return (int) (metrics.widthPixels / metrics.density);
    }

    /** widthPercent of the screen width in px, but at most heightPercent of the screen height. */
    public static int getScaledSize(Context context, float widthPercent, float heightPercent) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width 1080, height 1920, 50 and 20 percent give min(540, 384) = 384.
        return (int) Math.min(metrics.widthPixels * widthPercent / 100, metrics.heightPixels * heightPercent / 100);
    }
}
