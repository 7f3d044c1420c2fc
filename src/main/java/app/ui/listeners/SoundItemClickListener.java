/*
 * Toggles a sound in the custom mix when its grid cell is tapped. It first checks whether the
 * sound is accessible, then whether it is unlocked, and only then adds or removes it through the
 * bound service. After that it restyles the cell.
 */
package app.ui.listeners;

import android.view.View;

import app.sound.SoundRegistry;
import app.sound2.SoundModel;

import calmenix.rainsounds.sleepsounds.fdiscover.custom.CustomMixActivity;
import calmenix.rainsounds.sleepsounds.fdiscover.custom.SelectedSoundsAdapter;
import calmenix.rainsounds.sleepsounds.fdiscover.custom.SoundGridAdapter;
import calmenix.rainsounds.sleepsounds.sounds.SoundService;
import calmenix.rainsounds.sleepsounds.sounds.download.DownloadSoundsActivity;
import calmenix.rainsounds.sleepsounds.subscribe.PremiumActivity;

public final class SoundItemClickListener implements View.OnClickListener {
	public final SoundGridAdapter adapter;
	public final SoundModel sound;
	public final View itemView;

	public SoundItemClickListener(SoundGridAdapter adapter, SoundModel sound, View itemView) {
		this.adapter = adapter;
		this.sound = sound;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View view) {
		boolean selected = false;
		SoundGridAdapter adapter = this.adapter;
		SoundModel sound = this.sound;
		View itemView = this.itemView;

		SoundGridAdapter.SoundSelectionListener listener = adapter.listener;
		if (listener != null) {
			CustomMixActivity activity = (CustomMixActivity) listener;

			// An inaccessible sound opens the premium screen with its registry key, and a locked
			// one opens the download screen. Neither changes the mix.
			if (!sound.isAccessible(activity)) {
				PremiumActivity.start(activity, false, SoundRegistry.getKeyForId(sound.soundId));
			} else if (!sound.isUnlocked()) {
				DownloadSoundsActivity.start(activity, sound);
			} else {
				activity.changed = true;

				if (activity.bound) {
					SoundService.SoundBinder service = activity.service;
					boolean playing = false;
					// The sound counts as playing if any track in the service's shared player
					// state has the same id. This decides between removing and adding.
					for (SoundModel model : SoundService.playerState.tracks) {
						if (model.soundId == sound.soundId) {
							playing = true;
							break;
						}
					}

					if (playing) {
						service = activity.service;
						service.removeSound(sound);

						SelectedSoundsAdapter selectedAdapter = activity.selectedAdapter;
						for (SoundModel item : selectedAdapter.sounds) {
							if (item.soundId == sound.soundId) {
								// Removing inside the for-each is allowed only because the break
								// follows at once; going on to iterate would throw
								// ConcurrentModificationException.
								selectedAdapter.sounds.remove(item);
								selectedAdapter.notifyDataSetChanged();
								break;
							}
						}
					} else {
						int result = activity.service.addSound(sound);
						// 1 means the sound was added and 10 means the selection limit was
						// reached. Any other code changes nothing visible.
						if (result == 1) {
							SelectedSoundsAdapter selectedAdapter = activity.selectedAdapter;
							selectedAdapter.sounds.add(sound);
							selectedAdapter.notifyDataSetChanged();

							selected = true;
							// With 4 selected sounds, this scrolls to index 3, the newly added
							// item.
							activity.selectedSoundsView.scrollToPosition(activity.selectedAdapter.getItemCount() - 1);
						} else if (result == 10) {
							activity.showMaxSelectedToast();
						}
					}
				}
			}

			// Only a successful add applies the selected style. All other paths, including
			// removal, ask the adapter to work out the cell's state again.
			if (selected) {
				adapter.applySelectedStyle(itemView);
			} else {
				adapter.updateItemState(itemView, sound);
			}
		}
	}
}
