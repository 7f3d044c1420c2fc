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

/**
 * One listener serves three activities, and the action selects the branch. The target must be of
 * the class that branch casts to, or the click throws ClassCastException.
 */
public final class CancelClickListener implements View.OnClickListener {
	public final Object $target;
	public final int $action;

	public CancelClickListener(BaseActivity target, int action) {
		this.$action = action;
		this.$target = target;
	}

	@Override
	public void onClick(View $v) {
		switch ($action) {
			case 0:
				CustomMixActivity $t = (CustomMixActivity) $target;
				// Unsaved edits ask for confirmation before leaving. The event is logged on both
				// paths.
				if ($t.changed) {
					$t.confirmExit();
				} else {
					$t.finishWithPlayback();
				}

				Analytics.logEvent($t, "Custom-Cancel");
				break;

			case 1:
				SetTimeActivity t = (SetTimeActivity) $target;
				// Half of the 3600 used by OneHourClickListener.
				t.setTimer(1800);
				break;

			default:
				DebugActivity t1 = (DebugActivity) $target;

				// Outside debug mode the click does nothing.
				if (AppConfig.isDebug) {
					t1.startActivity(new Intent(t1, DebugLanguageActivity.class));
					t1.finish();
				}
				break;
		}
	}
}
