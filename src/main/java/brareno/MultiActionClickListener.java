/*
 * Dispatches clicks for three screens by action code. Code 0 opens the bed-time picker from the
 * reminder screen. Code 1 opens the reminder screen from settings. Any other value starts the
 * yearly premium purchase. Each branch casts the target to the class it expects, so the target
 * must match the code.
 */
package brareno;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import analytics.Analytics;
import ui.splash.GuideSubscribeAgainListener;
import iap.manager.IapManager;
import calmenix.rainsounds.sleepsounds.bed.BrareNoActivity;
import calmenix.rainsounds.sleepsounds.bed.SetBedTimeActivity;
import calmenix.rainsounds.sleepsounds.splash.GuideSubscribeAgainActivity;
import app.listeners2.SettingsFragment;

public final class MultiActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int action;

    public MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                BrareNoActivity activity = (BrareNoActivity) target;
                // With the reminder off the click does nothing. Otherwise the edit is flagged at
                // once, before the picker returns.
                if (activity.remindEnabled) {
                    activity.hasChanges = true;
                    // 进入设置时间界面
                    Intent intent = new Intent(activity, SetBedTimeActivity.class);
                    intent.putExtra("extra_default_hour", activity.hour);
                    intent.putExtra("extra_default_minute", activity.minute);
                    // The picker starts at the current hour and minute. Request code 1012 pairs
                    // with the result code 1012 that the picker's confirm button sets.
                    activity.startActivityForResult(intent, 1012);
                }
                return;
            }
            case 1:
                SettingsFragment fragment = (SettingsFragment) target;
                Context context = fragment.getActivity();
                Intent intent = new Intent(context, BrareNoActivity.class);
                context.startActivity(intent);
                return;
            default:
                GuideSubscribeAgainActivity activity = (GuideSubscribeAgainActivity) target;
                // The purchase outcome goes to a listener bound to this activity.
                IapManager.getInstance().makePurchase(
                        activity,
                        "com.xqyy.xqyy.sleep.premium.yearly",
                        new GuideSubscribeAgainListener(activity)
                );
                // The event is logged as soon as makePurchase returns, whatever the purchase's
                // outcome.
                Analytics.logEvent(activity, "ProRetain-TryNow");
        }
    }
}
