/*
 * GridView that measures at full height to show every row.
 */
package zc;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

public class WrapContentGridView extends GridView {

    public WrapContentGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by 2 because the top two bits of a MeasureSpec hold the mode.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
