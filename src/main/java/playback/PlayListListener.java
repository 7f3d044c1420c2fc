package playback;

import app.listeners.EditClickListener;
import calmenix.rainsounds.sleepsounds.fsounds.play.PlayActivity;
import calmenix.rainsounds.sleepsounds.fsounds.play.SoundListAdapter;

/**
 * The player's sound chips: any chip opens the editor of the whole mix (EditClickListener's
 * branch 1, which reads this activity).
 */
public final class PlayListListener implements SoundListAdapter.SoundItemListener {
    public final PlayActivity activity;

    public PlayListListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSoundEditRequest() {
        // Built on each request around the activity's current soundAdapter, so a replaced adapter
        // is picked up.
        new EditClickListener(activity.soundAdapter, 1).onClick(null);
    }
}
