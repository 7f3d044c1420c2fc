/*
 * Handles a click shared by the discover, MelreNoFragment and premium screens, choosing the
 * behavior by type and casting target to that screen's class. DiscoverFragment wires its relax
 * card with type 0. The constructor takes any Object, so a target of the wrong class is not caught
 * until the click runs.
 */
package app.discover;

import android.view.View;

import analytics.Analytics;
import app.melreno.MelreNoFragment;
import calmenix.rainsounds.sleepsounds.fdiscover.type.MixTypeActivity;
import calmenix.rainsounds.sleepsounds.subscribe.PremiumActivity;

/**
 * type 0 opens mix type 16 from DiscoverFragment, 1 plays soundOptions[2] in MelreNoFragment,
 * anything else selects option 0 in PremiumActivity. The target's class must match type or the
 * cast fails.
 */
public final class MonthClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MonthClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                DiscoverFragment self = (DiscoverFragment) target;
                MixTypeActivity.start(self.getActivity(), 16);
                return;
            }
            case 1: {
                MelreNoFragment self = (MelreNoFragment) target;
                // soundOptions must hold at least three elements, or this index throws.
                self.onItemClick(self.soundOptions[2]);
                return;
            }
            default: {
                PremiumActivity self = (PremiumActivity) target;
                // The selection changes before logging. The label is Click-Mon- plus source, sent
                // through logExtraEvent when extraFlag is true and logClickEvent otherwise.
                self.updateOptionSelection(0);
                if (self.extraFlag) {
                    Analytics.logExtraEvent(self, "Click-Mon-" + self.source);
                } else {
                    Analytics.logClickEvent(self, "Click-Mon-" + self.source);
                }
            }
        }
    }
}
