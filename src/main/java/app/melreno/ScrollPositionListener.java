package app.melreno;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import calmenix.rainsounds.sleepsounds.view.FixedNestedScrollView;

/**
 * Once the list scrolls past triggerHeight, the fixed toolbar title and background replace the
 * scrolling title; above it the scrolling title shows again.
 */
public final class ScrollPositionListener implements FixedNestedScrollView.ScrollChangeListener {
    public final MelreNoFragment target;
    public final int triggerHeight;

    public ScrollPositionListener(MelreNoFragment target, int triggerHeight) {
        this.target = target;
        this.triggerHeight = triggerHeight;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int x, int y, int oldX, int oldY) {
        int fixed = y >= triggerHeight ? View.VISIBLE : View.INVISIBLE;
        target.toolbarBackground.setVisibility(fixed);
        target.toolbarTitleFixed.setVisibility(fixed);
        target.toolbarTitleScroll.setVisibility(y >= triggerHeight ? View.INVISIBLE : View.VISIBLE);
    }
}
