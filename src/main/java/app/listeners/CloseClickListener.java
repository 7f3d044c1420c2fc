/*
 * Dismisses or finishes a screen chosen by the action code given with the target: 0 dismisses an
 * EditMixDialog, 1 finishes a SetCustomTimeActivity, and any other value finishes a DebugActivity.
 */
package app.listeners;

import android.view.View;

import calmenix.rainsounds.sleepsounds.fsounds.settime.SetCustomTimeActivity;
import calmenix.rainsounds.sleepsounds.util.debug.DebugActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public CloseClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // target must be of the type its action expects, or the cast throws ClassCastException.
        switch (this.action){
            case 0:
            {
                EditMixDialog editMixDialog = (EditMixDialog) this.target;
                editMixDialog.dismiss();
                return;
            }

            case 1:
            {
                SetCustomTimeActivity setCustomTimeActivity = (SetCustomTimeActivity) this.target;
                setCustomTimeActivity.finish();
                return;
            }

            default:
            {
                DebugActivity debugActivity = (DebugActivity) this.target;
                debugActivity.finish();
                return;
            }

        }

    }
}
