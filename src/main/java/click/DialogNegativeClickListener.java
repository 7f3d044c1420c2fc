package click;

import android.view.View;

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
        // Kind 0 (MixTypeActivity's light house, which opens the funny ad) is not joined here yet.
        if (kind == 1) {
            CommonDialog dialog = (CommonDialog) target;
            dialog.dismissDialog();
            if (dialog.listener != null) {
                dialog.listener.onNegativeClick();
            }
        }
    }
}
