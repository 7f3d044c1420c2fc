/*
 * Holds a DiscoverFragment reference and is declared as an EditMixDialog.EditMixListener.
 */
package app.discover;

import app.listeners.EditMixDialog;

public class DiscoverFragmentHolder implements EditMixDialog.EditMixListener {
    public final DiscoverFragment fragment;

    public DiscoverFragmentHolder(DiscoverFragment fragment) {
        this.fragment = fragment;
    }
}
