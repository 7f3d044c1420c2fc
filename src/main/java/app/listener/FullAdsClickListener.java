/*
 * Click listener whose behaviour depends on kind. Kind 0 treats the target as MainActivity, stops
 * all sounds if a service is bound and hides the player view. Any other kind treats the target as
 * DebugAdActivity and opens its multi-choice dialog for full-screen ad settings.
 */
package app.listener;

import android.view.View;

import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.sounds.SoundService;
import calmenix.rainsounds.sleepsounds.util.debug.DebugAdActivity;
import zc.BaseActivity;

public final class FullAdsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // kind must match the activity passed to the constructor, because each case casts the
        // target and a mismatch throws ClassCastException on click.
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                SoundService.SoundBinder service = activity.service;
                if (service != null) {
                    service.stopAll();
                }
                // The player view is hidden even when no service is bound.
                activity.playerView.setVisibility(View.GONE);
                break;
            }
            default: {
                DebugAdActivity activity = (DebugAdActivity) target;
                activity.showMultiChoiceDialog("FullAds Config", DebugAdActivity.cardAdNames,
                        DebugAdActivity.cardAdSelected, DebugAdActivity.cardAdIds);
                break;
            }
        }
    }
    public FullAdsClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }
}
