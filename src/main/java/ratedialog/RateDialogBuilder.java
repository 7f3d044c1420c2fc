package ratedialog;

import android.app.AlertDialog;
import android.content.Context;

import com.xqyy.xqyy.sleep.R;

/**
 * Builder of the rate dialog (lib_dialog_rate) in the light alert theme, with readable text buttons.
 */
public class RateDialogBuilder extends AlertDialog.Builder {
    public RateDialogBuilder(Context context) {
        // Every dialog this builder makes uses RateDialogTheme.
        super(context, R.style.RateDialogTheme);
    }
}
