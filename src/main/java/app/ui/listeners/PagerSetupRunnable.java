/*
 * Rebuilds the custom-mix pager views from the initial mix's sounds once it is run. It does
 * nothing when there is no mix or the mix has no sounds.
 */
package app.ui.listeners;

import calmenix.rainsounds.sleepsounds.fdiscover.custom.CustomMixActivity;

public final class PagerSetupRunnable implements Runnable {
	public final CustomMixActivity activity;

	public PagerSetupRunnable(CustomMixActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.initialMix != null && activity.initialMix.soundList.size() > 0) {
			activity.pagerAdapter.resetSoundViews(activity.initialMix.soundList);
		}
	}
}
