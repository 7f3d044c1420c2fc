/*
 * One click listener serves two screens, chosen by action: 0 sets the timer on a SetTimeActivity,
 * and any other value starts DebugAdActivity from a DebugActivity. target is stored as an Object
 * and cast in onClick, so each action must be paired with the matching activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import calmenix.rainsounds.sleepsounds.fsounds.settime.SetTimeActivity;
import calmenix.rainsounds.sleepsounds.util.debug.DebugActivity;
import calmenix.rainsounds.sleepsounds.util.debug.DebugAdActivity;

import zc.BaseActivity;

public final class HoursClickListener implements View.OnClickListener {
	public final Object target;
	public final int action;

	public HoursClickListener(BaseActivity target, int action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		switch (action) {
			case 0:
				SetTimeActivity setTimeActivity = (SetTimeActivity) target;
				// Twice the 3600 used by OneHourClickListener.
				setTimeActivity.setTimer(7200);
				break;

			// Every action other than 0 lands here, so actions 1 and 5 both need a DebugActivity
			// target.
			default:
				DebugActivity debugActivity = (DebugActivity) target;
				debugActivity.startActivity(new Intent(debugActivity, DebugAdActivity.class));
				break;
		}
	}
}
