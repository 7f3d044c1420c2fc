package task;

import com.xqyy.xqyy.sleep.R;

import app.mixer.SoundDownloader;

import calmenix.rainsounds.sleepsounds.sounds.download.DownloadSoundsActivity;

/**
 * Polls the downloader while the screen downloads: the share of files done, held below 100% until the
 * download is checked, and never going back, shown on the action label every 200 ms.
 */
public final class ProgressRunnable implements Runnable {
    public final DownloadSoundsActivity activity;

    public ProgressRunnable(DownloadSoundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DownloadSoundsActivity act = this.activity;
        // Returns without reposting once downloading is false, which ends the polling.
        if (!act.downloading) return;

        SoundDownloader downloader = act.downloader;
        int size = downloader.sounds.size();
        // Share of files done: 10 sounds with 3 pending gives 70. With no sounds it gives 0.
        int percent = size == 0 ? 0 : (size - downloader.pendingCount) * 100 / size;
        // Capped at 99 and never lowered: a shown 70 stays 70 when 60 is computed.
        act.progress = Math.max(act.progress, Math.min(99, percent));
        act.actionText.setText(act.getString(R.string.downloading_progress, act.progress + "%"));
        act.handler.postDelayed(this, 200L);
    }
}
