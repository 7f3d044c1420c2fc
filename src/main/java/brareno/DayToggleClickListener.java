/*
 * Flips one weekday in the reminder screen's repeat selection, swaps that day's background to
 * match, and marks the screen as edited.
 */
package brareno;

import android.view.View;

import com.xqyy.xqyy.sleep.R;

import calmenix.rainsounds.sleepsounds.bed.BrareNoActivity;

public final class DayToggleClickListener implements View.OnClickListener {
    public final BrareNoActivity activity;
    public final int dayIndex;

    public DayToggleClickListener(BrareNoActivity activity, int dayIndex) {
        this.activity = activity;
        this.dayIndex = dayIndex;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the reminder is switched off, so neither the day flags nor
        // hasChanges change.
        if (activity.remindEnabled) {
            activity.hasChanges = true;
            // dayIndex indexes both repeatDays and dayViews, so the two must list the days in the
            // same order.
            if (activity.repeatDays[dayIndex]) {
                activity.repeatDays[dayIndex] = false;
                activity.dayViews.get(dayIndex).setBackground(activity.getResources().getDrawable(R.drawable.shape_day_unselected_bg));
            } else {
                activity.repeatDays[dayIndex] = true;
                activity.dayViews.get(dayIndex).setBackground(activity.getResources().getDrawable(R.drawable.shape_day_selected_bg));
            }
        }
    }
}
