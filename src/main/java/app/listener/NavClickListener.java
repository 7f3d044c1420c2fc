/*
 * Click listener with three behaviours picked by kind. Kind 0 selects tab 3 on MainActivity. Kind
 * 1 opens PlayActivity from MixTypeActivity with the current playlist. Any other kind starts a
 * download on DownloadSoundsActivity unless one is already running. The constructor takes a
 * BaseActivity, and each case casts it to the type it needs.
 */
package app.listener;

import android.view.View;

import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.fdiscover.type.MixTypeActivity;
import calmenix.rainsounds.sleepsounds.fsounds.play.PlayActivity;
import calmenix.rainsounds.sleepsounds.sounds.SoundService;
import calmenix.rainsounds.sleepsounds.sounds.download.DownloadSoundsActivity;
import zc.BaseActivity;
import app.sound2.MixSoundModel;

public final class NavClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                activity.selectTab(3);
                break;
            }
            case 1: {
                MixTypeActivity activity = (MixTypeActivity) target;
                // The playlist is read from the static SoundService.playerState only when this
                // activity has a bound service; otherwise it stays null and nothing opens.
                MixSoundModel mixSound = activity.service != null ? SoundService.playerState.playlist : null;
                if (mixSound != null) {
                    PlayActivity.start(activity, mixSound);
                }
            }
            break;
            default: {
                DownloadSoundsActivity activity = (DownloadSoundsActivity) target;
                // The downloading flag keeps a second download from starting while one is in
                // progress.
                if (!activity.downloading) {
                    activity.startDownload();
                }
                break;
            }
        }
    }

    public NavClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }
}
