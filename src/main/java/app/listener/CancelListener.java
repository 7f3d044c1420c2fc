/*
 * Sends an info entry labelled CancelDialog to Analytics, using the MainActivity given at
 * construction, when the dialog reports a cancel.
 */
package app.listener;

import java.util.Objects;

import calmenix.rainsounds.sleepsounds.MainActivity;
import rateus.CancelDialogListener;
import analytics.Analytics;

public class CancelListener implements CancelDialogListener {
    public final MainActivity activity;

    public CancelListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        MainActivity mainActivity = this.activity;
        // requireNonNull makes a null activity fail here with a NullPointerException rather than
        // inside Analytics.
        Objects.requireNonNull(mainActivity);
        Analytics.logInfo(mainActivity, "CancelDialog");
    }
}
