package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import calmenix.rainsounds.sleepsounds.fsounds.settime.SetTimeActivity;
import calmenix.rainsounds.sleepsounds.util.debug.DebugActivity;
import calmenix.rainsounds.sleepsounds.util.debug.DebugAdActivity;

import zc.BaseActivity;

/**
 * The action picks the branch, and the target must match that branch's cast or the click throws
 * ClassCastException.
 */
public final class HoursClickListener implements View.OnClickListener {
	public final Object $target;
	public final int $action;

	public HoursClickListener(BaseActivity target, int action) {
		this.$action = action;
		this.$target = target;
	}

	@Override
	public void onClick(View $v) {
		switch ($action) {
			case 0:
				SetTimeActivity t = (SetTimeActivity) $target;
				// Twice the 3600 used by OneHourClickListener.
				t.setTimer(7200);
				break;

			default:
				DebugActivity t1 = (DebugActivity) $target;
				t1.startActivity(new Intent(t1, DebugAdActivity.class));
				break;
		}
	}
}
