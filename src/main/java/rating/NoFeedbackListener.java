/*
 * Click handler for declining to leave feedback after a negative answer. It closes the dialog,
 * runs the optional cancel callback, then logs a DoNotLike/NoFeedback event if a tracker exists.
 */
package rating;

import android.app.Dialog;
import android.view.View;

import rateus.CancelDialogListener;
import rateus.EventTracker;

public class NoFeedbackListener implements View.OnClickListener {
    public final Dialog dialog;
    public final CancelDialogListener callback;
    public final EventTracker analytics;


    public NoFeedbackListener(final RatingView host, final Dialog dialog, final CancelDialogListener callback,
                       EventTracker eventListener) {
        this.dialog = dialog;
        this.callback = callback;

        this.analytics = eventListener;
    }

    public void onClick(View v){
        // The dialog is dismissed before anything else, so it closes even when the callback and
        // tracker are null.
        dialog.dismiss();

        if (this.callback != null) {
            this.callback.onCancel();
        }

        if (this.analytics != null) {

            this.analytics.onEvent("AppRate_new", "DoNotLike", "NoFeedback", null);

        }
    }
}
