package app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A short-lived tip dialog, closed by DismissDialogTask.
 */
public class TipDialog extends Dialog {
    public TipDialog(Context context) {
        super(context);
    }
}
