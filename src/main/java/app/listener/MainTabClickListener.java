/*
 * Click listener that switches the given MainActivity to tab index 1 on every click.
 */
package app.listener;

import android.view.View;

import calmenix.rainsounds.sleepsounds.MainActivity;

public final class MainTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.selectTab(1);
    }

    public MainTabClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
