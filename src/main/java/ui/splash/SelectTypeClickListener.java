/*
 * Handles a click by passing 3 and the activity's meditationTypeView to its updateTypeSelection.
 */
package ui.splash;

import android.view.View;

import calmenix.rainsounds.sleepsounds.splash.SelectTypeActivity;

public final class SelectTypeClickListener implements View.OnClickListener {

    public final SelectTypeActivity activity;

    public SelectTypeClickListener(SelectTypeActivity selectTypeActivity) {
        this.activity = selectTypeActivity;
    }

    @Override
    public final void onClick(View view) {
        SelectTypeActivity activity = this.activity;
        activity.updateTypeSelection(3, activity.meditationTypeView);
    }
}
