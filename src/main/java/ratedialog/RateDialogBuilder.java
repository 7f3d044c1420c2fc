package ratedialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Builder of the rate dialog (lib_dialog_rate) in the light alert theme.
 */
public class RateDialogBuilder extends AlertDialog.Builder {
    public RateDialogBuilder(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
    }
}
