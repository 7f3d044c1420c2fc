/*
 * Dispatches a tap by action. 0 calls setTimer(-1) on a SetTimeActivity. Any other value opens a
 * multi-choice dialog titled "CardAds Config" on a DebugAdActivity, using its static fullAd name,
 * selection and id arrays.
 */
package app.ui.listeners;

import android.view.View;

import calmenix.rainsounds.sleepsounds.fsounds.settime.SetTimeActivity;
import calmenix.rainsounds.sleepsounds.util.debug.DebugAdActivity;

import zc.BaseActivity;

public final class OffClickListener implements View.OnClickListener {
	public final Object target;
	public final int action;

	public OffClickListener(BaseActivity target, int action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		switch (action) {
			case 0:
				SetTimeActivity setTimeActivity = (SetTimeActivity) target;
				// A negative value means no timer; 0 would stop playback at once.
				setTimeActivity.setTimer(-1);
				break;

			default:
				// This cast throws unless the target for a non-zero action is a DebugAdActivity.
				DebugAdActivity debugAdActivity = (DebugAdActivity) target;
				debugAdActivity.showMultiChoiceDialog("CardAds Config", DebugAdActivity.fullAdNames,
						DebugAdActivity.fullAdSelected, DebugAdActivity.fullAdIds);
				break;
		}
	}
}
