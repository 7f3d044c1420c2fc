/*
 * Runs one of two edit actions by code: 0 deletes the dialog's mix from the shared mix list and
 * closes the dialog, and any other value opens the mix editor from the play screen.
 */
package app.listeners;

import android.view.View;

import analytics.Analytics;
import app.discover.DiscoverFragmentHolder;
import app.mixer.SoundMixer;
import app.sound2.MixSoundModel;
import org.greenrobot.eventbus.EventBus;
import events.ActionEvent;
import playback.PlayListListener;
import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.fdiscover.custom.CustomMixActivity;
import calmenix.rainsounds.sleepsounds.fsounds.play.PlayActivity;
import calmenix.rainsounds.sleepsounds.fsounds.play.SoundListAdapter;
import calmenix.rainsounds.sleepsounds.sounds.SoundService;

public final class EditClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public EditClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action){
            case 0: {
                EditMixDialog dialog = (EditMixDialog) this.target;
                EditMixDialog.EditMixListener listener = dialog.editListener;
                if (listener != null) {
                    MixSoundModel soundMix = dialog.soundMix;
                    DiscoverFragmentHolder holder = (DiscoverFragmentHolder) listener;
                    // Deletion happens only when the dialog's listener is a fragment holder inside
                    // MainActivity; otherwise the dialog just closes.
                    if (holder.fragment.getActivity() instanceof MainActivity) {
                        MainActivity activity = (MainActivity) holder.fragment.getActivity();
                        // Stop playback first when the deleted mix is the one playing
                        if (soundMix != null && activity.bound) {
                            if (SoundService.playerState.playlist != null) {
                                if (SoundService.playerState.playlist.level == soundMix.level) {
                                    activity.service.stopAll();
                                    activity.updatePlayerView();
                                }
                            }
                        }
                        SoundMixer mixer = SoundMixer.getInstance(activity);
                        int index;
                        // Levels are taken to equal list positions. Every mix from the removed one
                        // onward drops its level by one before removal, so with levels 0,1,2,3,
                        // deleting 1 leaves levels 0,1,2 at positions 0,1,2. The list is then
                        // saved and event 104 is posted.
                        int removedIndex = index = soundMix.level;
                        for (; index < SoundMixer.mixes.size(); index++) {
                            SoundMixer.mixes.get(index).level = index - 1;
                        }
                        SoundMixer.mixes.remove(removedIndex);
                        mixer.saveMixes(activity);
                        EventBus.getDefault().post(new ActionEvent(104));
                    }
                }
                dialog.dismiss();
                return;
            }

            default: {
                // The adapter's listener must be a PlayListListener; the editor opens on
                // PlayActivity.currentMix and the tap is logged as Play-Edit.
                SoundListAdapter soundListAdapter = (SoundListAdapter) this.target;
                PlayActivity playActivity = ((PlayListListener) soundListAdapter.listener).activity;
                CustomMixActivity.launch(playActivity, PlayActivity.currentMix);
                Analytics.logEvent(playActivity, "Play-Edit");
                return;
            }

        }
    }
}
