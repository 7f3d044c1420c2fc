/*
 * Click listener picked by kind. Kind 0 selects tab 2 on MainActivity. Kind 1 stops all sounds on
 * MixTypeActivity when its service is bound and then hides its player view. Any other kind calls
 * handleExit on DownloadSoundsActivity.
 */
package app.listener;

import android.view.View;

import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.fdiscover.type.MixTypeActivity;
import calmenix.rainsounds.sleepsounds.sounds.SoundService;
import calmenix.rainsounds.sleepsounds.sounds.download.DownloadSoundsActivity;
import zc.BaseActivity;

public final class SecondaryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // kind decides the cast, so it must match the activity passed in; a mismatch throws
        // ClassCastException on click.
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                activity.selectTab(2);
                break;
            }
            case 1: {
                MixTypeActivity activity = (MixTypeActivity) target;
                SoundService.SoundBinder service = activity.service;
                if (service != null) {
                    service.stopAll();
                }
                // The player view is hidden whether or not a service was bound.
                activity.playerView.setVisibility(View.GONE);
                break;
            }
            default: {
                DownloadSoundsActivity activity = (DownloadSoundsActivity) target;
                activity.handleExit();
                break;
            }
        }
    }

    public SecondaryClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }
}
