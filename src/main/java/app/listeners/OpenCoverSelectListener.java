/*
 * Opens the cover and name screen for the dialog's mix, then closes the dialog; with no edit
 * listener it only closes it.
 */
package app.listeners;

import android.view.View;

import app.discover.DiscoverFragmentHolder;
import com.tencent.shadow.core.runtime.ShadowActivity;
import calmenix.rainsounds.sleepsounds.fdiscover.create.SelectCoverAndNameActivity;

public final class OpenCoverSelectListener implements View.OnClickListener {
    public final EditMixDialog fragment;

    public OpenCoverSelectListener(EditMixDialog fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        EditMixDialog dialog = this.fragment;
        EditMixDialog.EditMixListener listener = dialog.editListener;
        if (listener != null) {
            // The host activity must be a ShadowActivity, or the cast throws.
            SelectCoverAndNameActivity.start((ShadowActivity) ((DiscoverFragmentHolder) listener).fragment.getActivity(), dialog.soundMix);
        }
        dialog.dismiss();
    }
}
