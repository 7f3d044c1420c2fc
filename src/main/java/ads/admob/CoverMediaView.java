/*
 * Media view whose measured height follows its width and a fixed aspect ratio, used as the ad
 * cover.
 */
package ads.admob;

import android.content.Context;
import android.view.View;

import nativead.MediaView;

public class CoverMediaView extends MediaView {
    public final float aspectRatio;
    
    public CoverMediaView(final AdNativeCardData data, final Context context, final float aspectRatio) {
        super(context);
        this.aspectRatio = aspectRatio;
    }
    
    // Height is fixed to the width divided by the aspect ratio
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int measureSpec = heightMeasureSpec;
        // A zero ratio keeps the parent's height spec; otherwise a width of 1080 with ratio
        // 1.910828 gives an exact height of 565.
        if (this.aspectRatio != 0.0f) {
            measureSpec = View.MeasureSpec.makeMeasureSpec((int)(View.MeasureSpec.getSize(widthMeasureSpec) / this.aspectRatio), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
