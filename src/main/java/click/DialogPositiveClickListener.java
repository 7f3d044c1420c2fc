/*
 * Kind 0 sends the target Activity back. Every other kind dismisses the target CommonDialog, then
 * calls its listener's positive callback if one is set.
 */
package click;

import android.app.Activity;
import android.view.View;

import zc.CommonDialog;

public final class DialogPositiveClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogPositiveClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // MixTypeActivity's toolbar back arrow.
                ((Activity) target).onBackPressed();
                break;
            // The default branch, not a case 1, so any unknown kind is treated as a dialog.
            default:
                CommonDialog dialog = (CommonDialog) target;
                dialog.dismissDialog();
                if (dialog.listener != null) {
                    dialog.listener.onPositiveClick();
                }
        }
    }
}
