/*
 * Handles the reminder screen's save button for action 0; any other action makes a type choice on
 * the selection screen.
 */
package brareno;

import android.view.View;

import analytics.Analytics;
import zc.BaseActivity;
import org.greenrobot.eventbus.EventBus;
import events.BedRemindChangedEvent;
import calmenix.rainsounds.sleepsounds.bed.BrareNoActivity;
import calmenix.rainsounds.sleepsounds.splash.SelectTypeActivity;

public final class SaveClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    /**
     * The target is stored as a BaseActivity, and each branch casts it to a concrete activity
     * class.
     */
    public SaveClickListener(BaseActivity baseActivity, int action) {
        this.action = action;
        this.target = baseActivity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                BrareNoActivity activity = (BrareNoActivity) target;
                // Settings are saved first. A change event is posted only if something was edited,
                // and then the screen finishes and the save is logged.
                activity.saveSettings();
                if (activity.hasChanges) {
                    // 通知改变了
                    EventBus.getDefault().post(new BedRemindChangedEvent());
                }
                activity.finish();
                Analytics.logEvent(activity, "BedTime-Save");
                return;
            default:
                SelectTypeActivity selectTypeActivity = (SelectTypeActivity) target;
                // Selects type 2 together with the activity's work type view.
                selectTypeActivity.updateTypeSelection(2, selectTypeActivity.workTypeView);
        }
    }
}
