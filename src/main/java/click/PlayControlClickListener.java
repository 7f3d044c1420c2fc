/*
 * Toggles playback through the activity's service: it pauses all sounds while playing and resumes
 * them otherwise.
 */
package click;

import android.view.View;

import calmenix.rainsounds.sleepsounds.fdiscover.type.MixTypeActivity;

/**
 * Category list mini-player's play/pause; the icon follows the service's CommandEvent.
 */
public final class PlayControlClickListener implements View.OnClickListener {
    public final MixTypeActivity activity;

    public PlayControlClickListener(MixTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // While service is null, the tap does nothing and the play state is left unchanged.
        if (activity.service != null) {
            if (activity.service.isPlaying()) {
                activity.service.pauseAll();
            } else {
                activity.service.resumeAll();
            }
        }
    }
}
