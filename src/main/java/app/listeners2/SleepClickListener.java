package app.listeners2;

import android.view.View;

import calmenix.rainsounds.sleepsounds.splash.SelectTypeActivity;

/**
 * Goal picker's sleep tile (kind 1): toggles type 0 and redraws the sleep view.
 */
public final class SleepClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SleepClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The target must be a SelectTypeActivity, or the click throws ClassCastException.
        SelectTypeActivity activity = (SelectTypeActivity) target;
        activity.updateTypeSelection(0, activity.sleepTypeView);
    }
}
