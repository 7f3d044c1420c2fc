/*
 * Routes one click to one of three screens chosen by type: the discover fragment, the play screen
 * or the premium screen, casting target to the matching class. The target is a plain Object, so a
 * mismatch between type and target surfaces only as a ClassCastException at click time.
 * DiscoverFragment wires its meditation card with type 0.
 */
package app.discover;

import android.view.View;

import analytics.Analytics;
import calmenix.rainsounds.sleepsounds.fdiscover.type.MixTypeActivity;
import calmenix.rainsounds.sleepsounds.fsounds.play.PlayActivity;
import calmenix.rainsounds.sleepsounds.subscribe.PremiumActivity;

public final class LifeClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public LifeClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                DiscoverFragment self = (DiscoverFragment) target;
                // Opens mix type 32, the category behind the discover screen's meditation card.
                MixTypeActivity.start(self.getActivity(), 32);
                return;
            }
            case 1: {
                PlayActivity self = (PlayActivity) target;
                // Nothing happens until the service is bound. A paused service resumes only when
                // getTimerSeconds is nonzero, and once bound the play icon is refreshed in every
                // case.
                if (self.bound) {
                    if (self.service.isPlaying()) {
                        self.service.pauseAll();
                    } else if (self.service.getTimerSeconds() != 0) {
                        self.service.resumeAll();
                    }
                    self.updatePlayIcon();
                }
                return;
            }
            default: {
                PremiumActivity self = (PremiumActivity) target;
                // Option 2 is selected before logging; the Click-Life label with the screen's
                // source goes to logExtraEvent when extraFlag is set and to logClickEvent
                // otherwise.
                self.updateOptionSelection(2);
                if (self.extraFlag) {
                    Analytics.logExtraEvent(self, "Click-Life-" + self.source);
                } else {
                    Analytics.logClickEvent(self, "Click-Life-" + self.source);
                }
            }
        }
    }
}
