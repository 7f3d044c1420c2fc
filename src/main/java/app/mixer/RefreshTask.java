/*
 * Runs once all downloads have reported back. It rechecks each requested sound's file on disk,
 * copies the resulting unlocked state to the matching SoundRegistry entry and to every copy of
 * that sound inside SoundMixer.mixes, then tells the listener the downloads finished if all are
 * unlocked, or shows a failure otherwise. The listener is cast directly to DownloadSoundsActivity.
 */
package app.mixer;

import app.sound.SoundRegistry;

import app.sound2.MixSoundModel;
import app.sound2.SoundModel;

import java.util.Iterator;

import calmenix.rainsounds.sleepsounds.sounds.download.DownloadSoundsActivity;

public final class RefreshTask implements Runnable {

  public final SoundDownloader owner;

  public RefreshTask(SoundDownloader owner) {
    this.owner = owner;
  }

  @Override public final void run() {
    SoundDownloader downloader = this.owner;
    // Without a sound list or a context nothing can be checked, so this branch reports failure.
    if (downloader.sounds != null && downloader.context != null) {
      Iterator<SoundModel> it = downloader.sounds.iterator();
      while(true) {
        if(!it.hasNext()) {
          break;
        }

        SoundModel soundModel = it.next();
        // A sound counts as unlocked only if its .ogg file exists and is non-empty, so the empty
        // placeholder created before downloading still reads as locked.
        soundModel.setUnlocked(SoundDownloader.isSoundCached(downloader.context, soundModel.soundFileName));
        // Makes sure SoundMixer has loaded its mixes before SoundMixer.mixes is iterated below.
        SoundMixer.getInstance(downloader.context);
        SoundModel registered = SoundRegistry.sounds.get(soundModel.soundId);
        if (registered != null) {
          registered.setUnlocked(soundModel.isUnlocked());
        }
        // Matching is by soundId, so every mix containing this sound gets the same state.
        Iterator<MixSoundModel> mixIterator = SoundMixer.mixes.iterator();
        while(true) {
          if (!mixIterator.hasNext()) {
            break;
          }
          MixSoundModel mix = mixIterator.next();
          for (SoundModel sound : mix.soundList) {
            if (soundModel.soundId == sound.soundId) {
              sound.setUnlocked(soundModel.isUnlocked());
            }
          }
        }
      }

      Iterator<SoundModel> remaining = downloader.sounds.iterator();

      SoundModel model;

      // Stops at the first sound still locked; reaching the end means all are unlocked. For
      // example, with three sounds whose second file is empty, the loop stops there and failure is
      // shown. An empty list counts as finished.
      do {
        if (!remaining.hasNext()) {
          SoundDownloader.DownloadListener listener = downloader.listener;
          if (listener != null) {
            ((DownloadSoundsActivity) listener).onDownloadFinished();
          }
          return;
        }
        model = remaining.next();
      }
      while (model.isUnlocked());
      SoundDownloader.DownloadListener downloadListener = downloader.listener;
      if (downloadListener != null) {
        DownloadSoundsActivity activity = (DownloadSoundsActivity) downloadListener;
        // The downloading flag is cleared before the failure is shown.
        activity.downloading = false;
        activity.showDownloadFailed();
      }
    } else {
      SoundDownloader.DownloadListener downloadListener = downloader.listener;
      if (downloadListener != null) {
        DownloadSoundsActivity activity = (DownloadSoundsActivity) downloadListener;
        activity.downloading = false;
        activity.showDownloadFailed();
      }
    }

  }
}
