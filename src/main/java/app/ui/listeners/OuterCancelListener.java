/*
 * Uses the same action switch as OffClickListener. 0 finishes a SetTimeActivity. Any other value
 * opens a "BannerAds Config" multi-choice dialog on a DebugAdActivity, built from its static
 * bannerAd name, selection and id arrays.
 */
package app.ui.listeners;

import android.view.View;

import calmenix.rainsounds.sleepsounds.fsounds.settime.SetTimeActivity;
import calmenix.rainsounds.sleepsounds.util.debug.DebugAdActivity;

import zc.BaseActivity;

public final class OuterCancelListener implements View.OnClickListener {
	public final Object target;
	public final int action;

	public OuterCancelListener(BaseActivity target, int action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		switch (action) {
			case 0:
				SetTimeActivity setTimeActivity = (SetTimeActivity) target;
				// A tap outside the panel closes it and leaves the timer as it was.
				setTimeActivity.finish();
				break;

			default:
				// Any non-zero action needs a DebugAdActivity target, or this cast throws.
				DebugAdActivity debugAdActivity = (DebugAdActivity) target;
				debugAdActivity.showMultiChoiceDialog("BannerAds Config", DebugAdActivity.bannerAdNames,
						DebugAdActivity.bannerAdSelected, DebugAdActivity.bannerAdIds);
				break;
		}
	}
}
