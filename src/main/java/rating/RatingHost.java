/*
 * Plain dismiss handler: it closes the dialog and, when a callback is given, notifies it through
 * onCancel; nothing is logged.
 */
package rating;

import android.app.Dialog;
import android.view.View;

import rateus.CancelDialogListener;

public class RatingHost implements View.OnClickListener {
    public final Dialog dialog;
    public final CancelDialogListener callback;


    public RatingHost(final RatingView host, final Dialog dialog, final CancelDialogListener callback) {
        this.dialog = dialog;
        this.callback = callback;

    }

    public void onClick(View v){
        dialog.dismiss();

        if (this.callback != null) {
            this.callback.onCancel();
        }
    }
}
