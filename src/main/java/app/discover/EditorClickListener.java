/*
 * Handles the featured card tap: sends editorsChoiceMix through playOrPurchaseMix with page
 * Editor, then logs Discover-Editor whichever screen opens.
 */
package app.discover;

import android.view.View;

import analytics.Analytics;

public final class EditorClickListener implements View.OnClickListener {

    public final DiscoverFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.playOrPurchaseMix(fragment.editorsChoiceMix, "Editor");
        Analytics.logEvent(fragment.requireContext(), "Discover-Editor");
    }

    public EditorClickListener(DiscoverFragment fragment) {
		this.fragment = fragment;
	}
}
