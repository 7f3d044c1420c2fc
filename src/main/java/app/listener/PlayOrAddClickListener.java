/*
 * Click listener picked by kind. Kind 0 toggles playback on MainActivity: it pauses all sounds if
 * the static player state says playing and resumes them otherwise, and it does nothing without a
 * bound service. Any other kind treats the target as a DiscoverHost and, if its callback is set,
 * launches CustomMixActivity with no mix and logs Discover-My-Add.
 */
package app.listener;

import android.view.View;

import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.fdiscover.custom.CustomMixActivity;
import calmenix.rainsounds.sleepsounds.sounds.SoundService;
import adapter.DiscoverHost;
import app.discover.DiscoverFragment;
import analytics.Analytics;

public final class PlayOrAddClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                SoundService.SoundBinder service = activity.service;
                if (service != null) {
                    if (SoundService.playerState.playing) {
                        service.pauseAll();
                    } else {
                        service.resumeAll();
                    }
                }
                break;
            }
            default: {
                // The host's callback is cast to DiscoverFragment, and a null callback skips both
                // the launch and the analytics event.
                DiscoverFragment callback = (DiscoverFragment) ((DiscoverHost) target).callback;
                if (callback != null) {
                    CustomMixActivity.launch(callback.getActivity(), null);
                    Analytics.logEvent(callback.requireContext(), "Discover-My-Add");
                }
                break;
            }
        }
    }

    /**
     * target is a plain Object here because the non-zero case needs a DiscoverHost rather than an
     * activity.
     */
    public PlayOrAddClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
