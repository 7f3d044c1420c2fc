/*
 * Wraps one looping ExoPlayer for a sound. The constructor picks the cached file in the files dir
 * or copies the asset into the cache dir, builds a progressive source through
 * DecryptingDataSourceFactory, wraps it to loop and prepares the player without starting it.
 * TrackQueue then sets the volume and starts playback.
 */
package audio.decrypt;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.common.io.Files;
import com.tencent.shadow.core.runtime.UriConverter;

import java.io.File;
import java.io.InputStream;

import analytics.Analytics;
import app.sound.SoundRegistry;
import app.sound2.SoundModel;

public class SoundPlayer {

	/**
	 * Set by TrackQueue.play each time playback starts.
	 */
	public long startTimeMillis;
	public SoundModel sound;
	public SimpleExoPlayer exoPlayer;

	public void setVolume(int volume) {
		// Percent to gain, clamped: 50 gives 0.5, 150 gives 1.0, -10 gives 0.0; with no player the
		// call fails inside the try and is only printed.
		float vol = (volume / 100.00f);

		if(vol < 0.0f ) {
			vol = 0.0f;
		}
		if(vol > 1.0f) {
			vol = 1.0f;
		}

		try {
			exoPlayer.setVolume(vol);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public SoundPlayer(Context context, SoundModel sound) {
		this.sound = sound;

		try {
			boolean cached =  app.mixer.SoundDownloader.isSoundCached(context, sound.soundFileName);

			DataSource.Factory decryptDataSourceFactory = new DecryptingDataSourceFactory(context, "RainSounds");

			Uri audioSourceUri = null;

      if(cached) {
				audioSourceUri = UriConverter.parse(context.getFilesDir()+"/sounds/" + sound.soundFileName + ".ogg");
      }
      else {
				// Uncached sounds are copied from the asset of the same name into the cache dir as
				// <name>.ogg on every construction, overwriting any earlier copy.
				InputStream assetInputStream = context.getAssets().open(sound.soundFileName);
				File cacheSound = new File(context.getCacheDir(), sound.soundFileName +".ogg");
				Files.asByteSink(cacheSound).writeFrom(assetInputStream);
				assetInputStream.close();

				audioSourceUri = Uri.fromFile(cacheSound);
      }

			MediaSource mediaSource = new ProgressiveMediaSource.Factory(decryptDataSourceFactory, new DefaultExtractorsFactory())
					.createMediaSource(MediaItem.fromUri(audioSourceUri));

			// Loops the sound endlessly
			LoopingMediaSource loopingMediaSource = new LoopingMediaSource(mediaSource);

			exoPlayer = new SimpleExoPlayer.Builder(context).build();

			// Prepared only; playback waits until play-when-ready is set.
			exoPlayer.prepare(loopingMediaSource);

		}
		catch(Exception ex) {
			// On failure exoPlayer may be null; every user of it checks for that.
			ex.printStackTrace();
			Analytics.logError(context, "awsw="+ex);
		}

		// Logged even when building the player failed.
		Analytics.logEvent(context, "SoundsPlay-"+SoundRegistry.getKeyForId(sound.soundId));

	}
	
	/**
	 * Releases the player; a player that failed to build is skipped.
	 */
	public void release() {
		if (exoPlayer != null) {
			exoPlayer.release();
		}
	}
}
