/*
 * Click listener picked by kind. Kind 0 opens PlayActivity from MainActivity for its current mix,
 * if there is one. Any other kind opens DebugAdActivity's multi-choice dialog for reward ad
 * settings, passing in its static names, selection and ID arrays.
 */
package app.listener;

import android.view.View;

import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.fsounds.play.PlayActivity;
import calmenix.rainsounds.sleepsounds.util.debug.DebugAdActivity;
import zc.BaseActivity;
import app.sound2.MixSoundModel;

public final class PlayDebugClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                MixSoundModel mixSound = activity.getCurrentMixSound();
                // With no current mix the click does nothing.
                if (mixSound != null) {
                    PlayActivity.start(activity, mixSound);
                }
                break;
            }
            default: {
                // For any kind other than 0 the target must be a DebugAdActivity, or this cast
                // throws.
                DebugAdActivity activity = (DebugAdActivity) target;
                activity.showMultiChoiceDialog("RewardAds Config", DebugAdActivity.rewardAdNames,
                        DebugAdActivity.rewardAdSelected, DebugAdActivity.rewardAdIds);
                break;
            }
        }
    }

    public PlayDebugClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }
}
