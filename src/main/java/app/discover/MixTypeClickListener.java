package app.discover;

import android.view.View;

import app.melreno.MelreNoFragment;
import zc.BaseFragment;
import calmenix.rainsounds.sleepsounds.fdiscover.type.MixTypeActivity;

/**
 * type 0 opens mix type 4 from DiscoverFragment; every other value treats target as
 * MelreNoFragment and plays soundOptions[1]. The constructor only ensures a BaseFragment, so a
 * wrong subclass fails at the cast.
 */
public final class MixTypeClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MixTypeClickListener(BaseFragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                DiscoverFragment self = (DiscoverFragment) target;
                MixTypeActivity.start(self.getActivity(), 4);
                break;
            }
            default: {
                MelreNoFragment self = (MelreNoFragment) target;
                self.onItemClick(self.soundOptions[1]);
                break;
            }
        }
    }
}
