/*
 * Saves user input from two screens, chosen by action code. Code 0 saves the cover screen: it
 * either edits the mix being changed in place or builds a new mix from the tracks now playing,
 * then stores the mix list, posts an event and finishes. Any other code turns the picked hours and
 * minutes into seconds and returns them as the activity result.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.mixer.SoundMixer;
import app.sound.SoundRegistry;
import app.sound2.MixSoundModel;
import app.sound2.SoundModel;
import zc.BaseActivity;
import org.greenrobot.eventbus.EventBus;
import events.ActionEvent;
import lists.ListUtils;
import calmenix.rainsounds.sleepsounds.fdiscover.create.SelectCoverAndNameActivity;
import calmenix.rainsounds.sleepsounds.fsounds.settime.SetCustomTimeActivity;
import calmenix.rainsounds.sleepsounds.sounds.SoundService;
import calmenix.rainsounds.sleepsounds.sounds.SoundService.SoundBinder;

public final class SaveClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public SaveClickListener(BaseActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.action){
            case 0: {
                SelectCoverAndNameActivity coverActivity = (SelectCoverAndNameActivity) this.target;
                int selectedCoverId = coverActivity.coverAdapter.selectedId;
                String mixName = coverActivity.nameInput.getText().toString();
                MixSoundModel editingMix = coverActivity.editingMix;

                // Editing sets the new name and cover on editingMix and copies them, with its
                // sound list, into the stored mix at its level. An out-of-range level skips the
                // save, yet event 103 with that level is still posted.
                if (editingMix != null) {
                    editingMix.mixSoundName = mixName;
                    editingMix.mixSoundCover = SoundRegistry.getMixCategory(selectedCoverId);
                    MixSoundModel editedMix = coverActivity.editingMix;
                    SoundMixer mixer = SoundMixer.getInstance(coverActivity);
                    Objects.requireNonNull(mixer);
                    int position = editedMix.level;
                    if (position >= 0 && position < SoundMixer.mixes.size()) {
                        SoundMixer.mixes.get(position).mixSoundName = editedMix.mixSoundName;
                        SoundMixer.mixes.get(position).mixSoundCover = editedMix.mixSoundCover;
                        SoundMixer.mixes.get(position).soundList = editedMix.soundList;
                        mixer.saveMixes(coverActivity);
                    }
                    EventBus.getDefault().post(new ActionEvent(103, coverActivity.editingMix.level));

                } else {
                    SoundMixer mixer = SoundMixer.getInstance(coverActivity);
                    // A bound service is required; without it requireNonNull throws before
                    // anything is saved.
                    Objects.requireNonNull(coverActivity.service);
                    // Takes a copy of the playing track list to build the new mix from.
                    ArrayList<SoundModel> currentTracks = new ArrayList<>(SoundService.playerState.tracks);
                    Objects.requireNonNull(mixer);
                    MixSoundModel mixSound = new MixSoundModel();
                    mixSound.mixSoundName = mixName;
                    mixSound.mixSoundCover = SoundRegistry.getMixCategory(selectedCoverId);
                    mixSound.soundList = ListUtils.toList(currentTracks);
                    mixSound.mixSoundType = 1;
                    mixSound.level = 0;

                    // The new mix goes first, so every existing mix moves down one place
                    for (MixSoundModel model : SoundMixer.mixes) {
                        model.level++;
                    }

                    if (mixSound.soundList != null) {
                        for (SoundModel track : mixSound.soundList) {
                            track.toString();
                        }
                    }
                    SoundMixer.mixes.add(mixSound);
                    Collections.sort(SoundMixer.mixes);

                    mixer.saveMixes(coverActivity);

                    SoundBinder binder = coverActivity.service;
                    Objects.requireNonNull(binder);
                    // The new mix becomes the current playlist, and the service notification is
                    // updated to show it before event 102 is posted.
                    SoundService.playerState.playlist = mixSound;
                    SoundService soundService = binder.getOuter();
                    soundService.updateNotification(soundService, mixSound);
                    EventBus.getDefault().post(new ActionEvent(102));
                }
                // Both paths finish the screen, including an edit whose level was out of range.
                coverActivity.finish();
                return;
            }

            default: {
                SetCustomTimeActivity timeActivity = (SetCustomTimeActivity) this.target;
                int hours = timeActivity.hourPicker.getValue();
                int minutes = timeActivity.minutePicker.getValue();
                Intent resultIntent = new Intent();
                // Total in seconds: 1 hour 30 minutes gives 30*60 + 3600 = 5400, returned under
                // extra_set_timer with result code 1012.
                int timerValue = minutes * 60 + (hours * 60 * 60);
                resultIntent.putExtra("extra_set_timer", timerValue);
                timeActivity.setResult(1012, resultIntent);
                timeActivity.finish();
                return;
            }

        }

    }


}
