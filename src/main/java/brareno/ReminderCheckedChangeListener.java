/*
 * Keeps the reminder screen's enabled flag in step with its switch, marks the screen edited,
 * updates the views' alpha, and logs whether the reminder was turned on or off.
 */
package brareno;

import android.widget.CompoundButton;

import analytics.Analytics;
import calmenix.rainsounds.sleepsounds.bed.BrareNoActivity;

public final class ReminderCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final BrareNoActivity activity;

    public ReminderCheckedChangeListener(BrareNoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.hasChanges = true;
        // remindEnabled is set before setViewsAlpha, so anything that reads the flag there sees
        // the new state.
        activity.remindEnabled = isChecked;
        activity.setViewsAlpha(isChecked);
        if (isChecked) {
            Analytics.logEvent(activity, "BedTime-Reminder-Open");
        } else {
            Analytics.logEvent(activity, "BedTime-Reminder-Close");
        }
    }
}
