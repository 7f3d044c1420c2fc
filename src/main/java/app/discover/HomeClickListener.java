/*
 * Dispatches a click by type and casts the stored target to the fragment class that type expects.
 * The constructor accepts any BaseFragment, so a mismatched target fails only at click time with
 * ClassCastException. The type 0 path does nothing unless the fragment's activity is a
 * MainActivity.
 */
package app.discover;

import android.view.View;

import app.melreno.MelreNoFragment;
import zc.BaseFragment;
import calmenix.rainsounds.sleepsounds.MainActivity;

/**
 * type 0 shows an ad when the fragment's host is MainActivity; every other value plays
 * soundOptions[0] in MelreNoFragment.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public HomeClickListener(BaseFragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                DiscoverFragment self = (DiscoverFragment) target;
                if (self.getActivity() instanceof MainActivity) {
                    ((MainActivity) self.getActivity()).showTelroVan();
                }
                return;
            }
            default: {
                MelreNoFragment self = (MelreNoFragment) target;
                // soundOptions must hold at least one element, or indexing it throws.
                self.onItemClick(self.soundOptions[0]);
                return;
            }
        }
    }
}
