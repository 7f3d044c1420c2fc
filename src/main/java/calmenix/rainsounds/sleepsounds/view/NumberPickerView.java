/*
 * Adds no behaviour to NumberPicker; each constructor passes its arguments unchanged to the
 * matching NumberPicker constructor.
 */
package calmenix.rainsounds.sleepsounds.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** The hour and minute wheels of the time screens. */
public class NumberPickerView extends NumberPicker {
    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
