/*
 * Adds no behaviour to NestedScrollView: all three constructors forward their arguments unchanged.
 * The nested ScrollChangeListener only gives NestedScrollView's scroll-change callback a name
 * under this class.
 */
package calmenix.rainsounds.sleepsounds.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class FixedNestedScrollView extends NestedScrollView {
    public FixedNestedScrollView(Context context) {
        super(context);
    }

    public FixedNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface ScrollChangeListener extends NestedScrollView.OnScrollChangeListener {
    }
}
