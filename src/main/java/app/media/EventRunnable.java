/*
 * Delivers a video size change. When run, it reads the adapter's listener at that moment, not at
 * construction, and passes it the stored width and height, doing nothing if no listener is set.
 */
package app.media;

public final class EventRunnable implements Runnable {
    public final PlayerAdapter adapter;
    public final int width;
    public final int height;

    public EventRunnable(PlayerAdapter adapter, int width, int height) {
        this.adapter = adapter;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        AdapterListener listener = adapter.listener;
        // Any AdapterListener other than a DefaultAdapterListener fails this cast.
        if (listener != null) {
            ((DefaultAdapterListener) listener).onVideoSize(width, height);
        }
    }
}
