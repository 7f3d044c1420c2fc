package audio.decrypt;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import com.tencent.shadow.core.runtime.UriConverter;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;

import analytics.Analytics;
import app.sound.SoundRegistry;
import exoplayer.ExoPlayerFactory;
import exoplayer.ExoPlayerImpl;
import exoplayer.ExoPlayerImplInternal;
import exoplayer.ExoPlayerLibraryInfo;
import exoplayer.SimpleExoPlayer;
import extractor.DefaultExtractorsFactory;
import focus.AudioFocusManager;
import internal.Preconditions;
import app.sound2.SoundModel;
import app.mixer.BedRemindConfig;
import source.ExtractorMediaSource;
import source.LoopingMediaSource;
import source.MediaSource;
import storage.AssetChecker;
import upstream.DataSource;
import util.Util;

public class SoundPlayer {

	public long startTimeMillis;
	public SoundModel sound;
	public SimpleExoPlayer exoPlayer;

	/**
	 * Maps a 0..100 volume to 0..1, clamping values out of range; for example, 150 becomes 1.0.
	 */
	public void setVolume(int volume) {
		float vol = (volume / 100.00f);

		if(vol < 0.0f ) {
			vol = 0.0f;
		}
		if(vol > 1.0f) {
			vol = 1.0f;
		}

		try {
			// A null player from a failed construction only prints a stack trace here.
			exoPlayer.setVolume(vol);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public SoundPlayer(Context context, SoundModel track) {
		this.sound = track;

		try {
			boolean cached =  AssetChecker.isDownloaded(context, sound.soundFileName);

			DataSource.Factory decryptDataSourceFactory = new DecryptingDataSourceFactory(context, "RainSounds");

			Uri audioSourceUri = null;

      // Downloaded sounds play from the files dir; otherwise the bundled asset is first copied to
      // the cache dir as .ogg.
      if(cached) {
				audioSourceUri = UriConverter.parse(context.getFilesDir()+"/sounds/" + sound.soundFileName + ".ogg");
      }
      else {
				InputStream assetInputStream = context.getAssets().open(sound.soundFileName);
				File cacheSound = new File(context.getCacheDir(), sound.soundFileName +".ogg");
				Preconditions.copyToFile(assetInputStream, cacheSound);

				audioSourceUri = Uri.fromFile(cacheSound);
      }

			BedRemindConfig dashChunkSourceFactory = new BedRemindConfig();

			ExtractorMediaSource mediaSource = new ExtractorMediaSource(
					audioSourceUri, decryptDataSourceFactory, new DefaultExtractorsFactory(), dashChunkSourceFactory, null,
				1024 * 1024, null, null);

			// Loops the sound endlessly
			LoopingMediaSource loopingMediaSource = new LoopingMediaSource(mediaSource);

			exoPlayer = ExoPlayerFactory.newSimpleInstance(context);

			exoPlayer.prepare(loopingMediaSource);

		}
		catch(Exception ex) {
			// On failure exoPlayer may be null, which setVolume tolerates but release() does not.
			ex.printStackTrace();
			Analytics.logError(context, "awsw="+ex);
		}

		String mixString = "SoundsPlay-"+SoundRegistry.getKeyForId(sound.soundId);
		Analytics.logEvent(context, mixString);

	}
	
	/**
	 * Releases the player by hand, step by step, in the order the player library itself uses.
	 */
	public void release() {
		SimpleExoPlayer player = exoPlayer;
		AudioFocusManager audioFocusManager = player.audioFocusManager;
		if (audioFocusManager.audioManager != null) {
			audioFocusManager.abandonAudioFocus(true);
		}

		ExoPlayerImpl playerImpl = player.player;
		String modules;
		synchronized (ExoPlayerLibraryInfo.class) {
			modules = ExoPlayerLibraryInfo.registeredModules;
		}
		Log.i("ExoPlayerImpl", "Release " + Integer.toHexString(System.identityHashCode(playerImpl)) + " ["
				+ "ExoPlayerLib/2.9.6" + "] [" + Util.DEVICE_DEBUG_INFO + "] [" + modules + "]");

		ExoPlayerImplInternal internalPlayer = playerImpl.internalPlayer;
		synchronized (internalPlayer) {
			if (!internalPlayer.released) {
				// 7 asks the playback thread to release
				internalPlayer.handler.sendEmptyMessage(7);
				boolean wasInterrupted = false;
				// Waits until the playback thread marks itself released; an interrupt is kept and
				// set again afterwards, so the wait can't end early.
				while (!internalPlayer.released) {
					try {
						internalPlayer.wait();
					} catch (InterruptedException e) {
						wasInterrupted = true;
					}
				}
				if (wasInterrupted) {
					Thread.currentThread().interrupt();
				}
			}
		}
		// Drops any pending events so no listener is called after release.
		playerImpl.eventHandler.removeCallbacksAndMessages(null);

		Surface surface = player.surface;
		if (surface != null) {
			if (player.ownsSurface) {
				surface.release();
			}
			player.surface = null;
		}
		MediaSource mediaSource = player.mediaSource;
		if (mediaSource != null) {
			mediaSource.removeEventListener(player.analyticsCollector);
			player.mediaSource = null;
		}
		player.bandwidthMeter.removeEventListener(player.analyticsCollector);
		player.currentCues = Collections.emptyList();
	}
}
