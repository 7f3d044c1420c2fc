/*
 * Click handler for the star-rating submit button. It closes the dialog and routes the user by the
 * host's current rating to either the review flow or the feedback flow, passing along context,
 * callback and tracker.
 */
package rating;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import rateus.CancelDialogListener;
import rateus.EventTracker;

public class RateDialogClickListener implements View.OnClickListener {
    public final RatingView host;
    public final Dialog dialog;
    public final Context context;
    public final CancelDialogListener callback;
    public final EventTracker analytics;

    public RateDialogClickListener(final RatingView host, final Dialog dialog, final Context context, final CancelDialogListener callback,EventTracker eventListener) {
        this.host = host;
        this.dialog = dialog;
        this.context = context;
        this.callback = callback;
        this.analytics = eventListener;
    }

    @Override
    public void onClick(View v) {
        // The rating is read at click time, after dismissing. A rating of 5 calls askForReview; 4
        // or lower calls askForFeedback.
        dialog.dismiss();

        // More than four stars leads to the store review, anything else to the feedback form
        if (host.rating > 4) {
            host.askForReview(context, callback,analytics);
        } else {
            host.askForFeedback(context, callback,analytics);
        }
    }
}
