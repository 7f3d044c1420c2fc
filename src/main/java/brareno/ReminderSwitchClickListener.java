/*
 * Lets a tap on another view toggle the reminder by inverting the activity's enabled flag and
 * pushing the new value into the switch.
 */
package brareno;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import calmenix.rainsounds.sleepsounds.bed.BrareNoActivity;

public final class ReminderSwitchClickListener implements View.OnClickListener {
    public final BrareNoActivity activity;
    public final SwitchCompat switchView;

    public ReminderSwitchClickListener(BrareNoActivity activity, SwitchCompat switchView) {
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onClick(View v) {
        activity.hasChanges = true;
        activity.remindEnabled = !activity.remindEnabled;
        // If a checked-change listener is attached, setChecked triggers it with this same value,
        // which sets the flags again.
        switchView.setChecked(activity.remindEnabled);
    }
}
