/*
 * Chooses by action code: 0 finishes a SelectCoverAndNameActivity, and any other value passes 900
 * to SetTimeActivity.setTimer.
 */
package app.listeners;

import android.view.View;

import zc.ServiceBoundActivity;
import calmenix.rainsounds.sleepsounds.fdiscover.create.SelectCoverAndNameActivity;
import calmenix.rainsounds.sleepsounds.fsounds.settime.SetTimeActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * The constructor accepts any ServiceBoundActivity, but the click casts it to the type its
     * action needs and throws on a mismatch.
     */
    public DismissClickListener(ServiceBoundActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action){
            case 0: {
                SelectCoverAndNameActivity activity = (SelectCoverAndNameActivity) this.target;
                activity.finish();
                return;
            }

            default: {
                SetTimeActivity setTimeActivity = (SetTimeActivity) this.target;
                setTimeActivity.setTimer(900);
                return;
            }
        }
    }
}
