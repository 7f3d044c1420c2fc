/*
 * Click handler for declining to review after a positive answer. It closes the rating dialog,
 * fires the optional cancel callback, and logs a Like/NoReview event when a tracker is set.
 */
package rating;

import android.app.Dialog;
import android.view.View;

import rateus.CancelDialogListener;
import rateus.EventTracker;

public class LikeNoReviewListener implements View.OnClickListener {
    public final Dialog dialog;
    public final CancelDialogListener callback;
    public final EventTracker analytics;


    public LikeNoReviewListener(final RatingView host, final Dialog dialog, final CancelDialogListener callback,
                         EventTracker eventListener) {
        this.dialog = dialog;
        this.callback = callback;

        this.analytics = eventListener;
    }

    public void onClick(View v){
        dialog.dismiss();

        // Callback and tracker may both be null, and each is skipped then.
        if (this.callback != null) {
            this.callback.onCancel();
        }


        if (this.analytics != null) {

            this.analytics.onEvent("AppRate_new", "Like", "NoReview", null);

        }
    }
}
