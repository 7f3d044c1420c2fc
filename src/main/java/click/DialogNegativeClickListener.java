/*
 * One click handler for two kinds of target. Kind 0 takes the target as a MixTypeActivity and
 * loads an ad into its container. Kind 1 takes it as a CommonDialog, dismisses it, then calls the
 * listener's negative callback. Other kinds do nothing, and a target of the wrong type throws
 * ClassCastException.
 */
package click;

import android.view.View;

import calmenix.rainsounds.sleepsounds.fdiscover.type.MixTypeActivity;
import telrovan.TelroVanLoader;
import zc.CommonDialog;

public final class DialogNegativeClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogNegativeClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0: MixTypeActivity's light house opens the funny ad, at most one at a time, as
        // MainActivity.showTelroVan does; closing it clears the holder so a later tap loads again.
        if (kind == 0) {
            final MixTypeActivity activity = (MixTypeActivity) target;
            if (activity.adHolder == null) {
                activity.adHolder = new TelroVanLoader(new TelroVanLoader.Callback() {
                    @Override
                    public void onReady() {
                        if (activity.adHolder != null && activity.adHolder.nativeCardAd != null) {
                            activity.adHolder.nativeCardAd.destroy(activity);
                        }
                        activity.adHolder = null;
                    }
                });
                // The holder is assigned before load runs, so a callback fired while loading still
                // finds it to destroy.
                activity.adHolder.load(activity, activity.adContainer);
            }
        } else if (kind == 1) {
            CommonDialog dialog = (CommonDialog) target;
            // The dialog is closed before the listener runs, and with no listener set the click
            // only dismisses it.
            dialog.dismissDialog();
            if (dialog.listener != null) {
                dialog.listener.onNegativeClick();
            }
        }
    }
}
