/*
 * Removes one sound from the selected-sounds list when its delete control is tapped, then tells
 * the custom-mix activity and, if bound, the playback service.
 */
package app.ui.listeners;

import android.view.View;

import app.sound2.SoundModel;

import calmenix.rainsounds.sleepsounds.fdiscover.custom.CustomMixActivity;
import calmenix.rainsounds.sleepsounds.fdiscover.custom.SelectedSoundsAdapter;

public final class SoundDeleteListener implements View.OnClickListener {
	public final SelectedSoundsAdapter adapter;
	public final int position;
	public final SoundModel sound;

	public SoundDeleteListener(SelectedSoundsAdapter adapter, int position, SoundModel sound) {
		this.adapter = adapter;
		this.position = position;
		this.sound = sound;
	}

	@Override
	public void onClick(View view) {
		int position = this.position;
		SoundModel sound = this.sound;

		// The position was fixed when this listener was built. If earlier deletions have shifted
		// the list, this index can point at a different item than sound.
		adapter.sounds.remove(position);
		adapter.notifyDataSetChanged();

		SelectedSoundsAdapter.SoundEditListener listener = adapter.listener;
		if (listener != null) {
			CustomMixActivity activity = (CustomMixActivity) listener;
			activity.changed = true;

			// Playback and the pager view update only while bound. The list removal above happens
			// either way.
			if (activity.bound) {
				activity.service.removeSound(sound);
				activity.pagerAdapter.updateSoundView(sound);
			}
		}
	}
}
