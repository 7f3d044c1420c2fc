/*
 * Handles one button whose behaviour depends on the action code given at construction. Code 0
 * cancels custom-mix editing, code 1 sets a timer, and any other code opens the language debug
 * screen. The target must be of the class that its action expects, or the cast throws
 * ClassCastException.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import config.AppConfig;

import calmenix.rainsounds.sleepsounds.fdiscover.custom.CustomMixActivity;
import calmenix.rainsounds.sleepsounds.fsounds.settime.SetTimeActivity;
import calmenix.rainsounds.sleepsounds.util.debug.DebugActivity;
import calmenix.rainsounds.sleepsounds.util.debug.DebugLanguageActivity;

import zc.BaseActivity;
import analytics.Analytics;

public final class CancelClickListener implements View.OnClickListener {
	public final Object target;
	public final int action;

	public CancelClickListener(BaseActivity target, int action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		switch (action) {
			case 0:
				CustomMixActivity customMixActivity = (CustomMixActivity) target;
				// Unsaved edits lead to a confirmation step instead of leaving at once. The cancel
				// event is logged on both paths.
				if (customMixActivity.changed) {
					customMixActivity.confirmExit();
				} else {
					customMixActivity.finishWithPlayback();
				}

				Analytics.logEvent(customMixActivity, "Custom-Cancel");
				break;

			case 1:
				SetTimeActivity setTimeActivity = (SetTimeActivity) target;
				setTimeActivity.setTimer(1800);
				break;

			default:
				DebugActivity debugActivity = (DebugActivity) target;

				// Outside debug builds this branch does nothing, though the cast above still runs.
				if (AppConfig.isDebug) {
					debugActivity.startActivity(new Intent(debugActivity, DebugLanguageActivity.class));
					debugActivity.finish();
				}
				break;
		}
	}
}
