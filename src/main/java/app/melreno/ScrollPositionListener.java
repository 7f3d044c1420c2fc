package app.melreno;

import calmenix.rainsounds.sleepsounds.view.FixedNestedScrollView;

/**
 * Holds a fragment and a position. This class declares no callback body of its own.
 */
public final class ScrollPositionListener implements FixedNestedScrollView.ScrollChangeListener {
    public final MelreNoFragment target;
    public final int position;

    public ScrollPositionListener(MelreNoFragment target, int position) {
        this.target = target;
        this.position = position;
    }
}
