/*
 * Opens the custom mix editor on the dialog's mix from the activity of the holder's fragment, then
 * closes the dialog; without an edit listener it only closes.
 */
package app.listeners;

import android.view.View;

import app.discover.DiscoverFragmentHolder;
import app.sound2.MixSoundModel;
import calmenix.rainsounds.sleepsounds.fdiscover.custom.CustomMixActivity;

public final class OpenCustomMixListener implements View.OnClickListener {

    public final EditMixDialog fragment;

    public OpenCustomMixListener(EditMixDialog fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditMixDialog dialog = this.fragment;
        EditMixDialog.EditMixListener listener = dialog.editListener;
        if (listener != null) {
            MixSoundModel model = dialog.soundMix;
            DiscoverFragmentHolder holder = (DiscoverFragmentHolder) listener;
            // The listener must be a DiscoverFragmentHolder, or the cast throws.
            CustomMixActivity.launch(holder.fragment.getActivity(), model);
        }
        dialog.dismiss();
    }
}
