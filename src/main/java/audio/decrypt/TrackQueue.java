/*
 * Holds the players of one mix and tracks total listening time. loadMix stops the current mix,
 * then makes a SoundPlayer per sound with its volume; play starts them and begins timing; stop
 * releases them and adds the elapsed time to the saved total.
 */
package audio.decrypt;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedList;
import java.util.Objects;

import analytics.Analytics;
import app.sound.SoundRegistry;
import app.sound2.MixSoundModel;
import app.sound2.SoundModel;
import app.mixer.SoundMixer;
import prefs.PrefsHelper;

public class TrackQueue {

	public Context context;
	public MixSoundModel playlist;
	public LinkedList<SoundModel> tracks = new LinkedList<>();
	public LinkedList<SoundPlayer> players = new LinkedList<>();
	public boolean playing = false;
	/**
	 * Static, so shared by all queues; zero means no span is being timed.
	 */
	public static long playStartTime;

	public int getPlayerCount() {
		return players.size();
	}

	public TrackQueue(Context context) {
		this.context = context;
	}

	public final void updatePlayDuration(Context context, boolean start) {

		/* Increment PlayDuration on a stop-to-start basis */


		if(start) {
			// A repeated start keeps the first start time.
			if(playStartTime == 0) {
				playStartTime = System.currentTimeMillis();

			}
		}
		else {
			if(playStartTime != 0) {
				long playElapsedMillis = System.currentTimeMillis() - playStartTime;

				Objects.requireNonNull(SoundMixer.getInstance(context));

				/* Only track play duration if within some reasonable limits.*/
				if(playElapsedMillis <= 999999999L && playElapsedMillis > 0) {

					// A saved total above 999999999 ms is reset to 144000000 first, e.g.
					// 1000000000 plus 60000 stores 144060000.
					if(SoundMixer.savedPlayDuration > 999999999L) {

						SoundMixer.savedPlayDuration = 144000000L;
					}
					SoundMixer.savedPlayDuration += playElapsedMillis;

					SharedPreferences.Editor editor = PrefsHelper.getInstance(context).prefs.edit();
					editor.putLong("pref_key_spd", SoundMixer.savedPlayDuration);
					editor.apply();

				}

				// Cleared even when the span was out of range, so the next start times afresh.
				playStartTime = 0;

				if(playlist != null) {
					// Spans over 300000 ms, five minutes, log the mix.
					if(playElapsedMillis > 300000) {
						Analytics.logEvent(context, "Mix5Min-"+ SoundRegistry.getKeyForId(playlist.mixSoundId));
					}

				}

			}
		}

	}

	public void play() {

		for (SoundPlayer p: players) {
			// Players that failed to build are skipped but still get a start time.
			if(p.exoPlayer != null && !p.exoPlayer.getPlayWhenReady()) {
				p.exoPlayer.setPlayWhenReady(true);
			}

			p.startTimeMillis = System.currentTimeMillis();
		}

		playing = true;
		updatePlayDuration(context, true);
	}
	
	public void stop(Context context) {
		for (SoundPlayer p: players) {
			p.release();
		}

		players.clear();
		tracks.clear();
		playing = false;

		// Called before playlist is cleared, so stopping a mix played over five minutes logs it.
		updatePlayDuration(this.context, false);

		playlist = null;
	}

	public void loadMix(Context context, MixSoundModel mixSound) {
		// Stop first, so earlier players are released and playlist and timing reset before the new
		// mix.
		stop(context);
		this.playlist = mixSound;

		for (SoundModel sound: mixSound.soundList) {

			SoundPlayer player = new SoundPlayer(context, sound);
			player.setVolume(sound.volume);
			tracks.addLast(sound);
			players.addLast(player);
		}
	}

}
