/*
 * Dispatches one button by action code. Code 0 saves the custom mix and finishes, code 1 sets the
 * timer to 3600, and any other code opens the type-selection screen with a fade. The target is
 * cast to the class that each action expects.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.xqyy.xqyy.sleep.R;

import calmenix.rainsounds.sleepsounds.fdiscover.custom.CustomMixActivity;
import calmenix.rainsounds.sleepsounds.fsounds.settime.SetTimeActivity;
import calmenix.rainsounds.sleepsounds.splash.SelectTypeActivity;
import calmenix.rainsounds.sleepsounds.util.debug.DebugActivity;

import zc.BaseActivity;
import analytics.Analytics;

public final class OneHourClickListener implements View.OnClickListener {
	public final Object target;
	public final int action;

	public OneHourClickListener(BaseActivity target, int action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		switch (action) {
			case 0:
				CustomMixActivity customMixActivity = (CustomMixActivity) target;

				// The save event is logged after saveMixAndFinish returns, and the activity
				// reference is still valid at that point.
				customMixActivity.saveMixAndFinish();
				Analytics.logEvent(customMixActivity, "Custom-Save");
				break;

			case 1:
				SetTimeActivity setTimeActivity = (SetTimeActivity) target;
				setTimeActivity.setTimer(3600);
				break;

			default:
				DebugActivity debugActivity = (DebugActivity) target;
				debugActivity.startActivity(new Intent(debugActivity, SelectTypeActivity.class));
				// Called right after startActivity, so the fade replaces the default transition
				// for this launch.
				debugActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				break;
		}
	}
}
