/*
 * Base for precache handlers tied to a CacheHost that may be released. The host is held only
 * through a WeakReference, while its context and a path built from the context and the host's id
 * are captured at construction. Events are never sent straight away: postEvent, postTimedEvent and
 * postEventWithStats queue runnables on the main-thread handler, and dispatchPrecacheEvent sends
 * onPrecacheEvent only while the host is still reachable. Subclasses decide which URLs they accept
 * through isAllowed and supply initialize. The progress, buffer, state and stop hooks do nothing
 * by default.
 */
package app.media;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Base for precache handlers that report events to a weakly held {@link CacheHost}.
 */
@ParametersAreNonnullByDefault
public abstract class PrecacheAdapter implements lifecycle.Startable {
    public final Context context;
    public final String cachePath;
    public final WeakReference<CacheHost> ownerRef;

    /**
     * Needs a live host: its context and info are read right away, and afterwards only a weak
     * reference to it is kept.
     */
    public PrecacheAdapter(CacheHost owner) {
        this.context = owner.getContext();
        this.cachePath = services.ServiceRegistry.instance.utils.describeContext(this.context, owner.getInfo().id);
        this.ownerRef = new WeakReference<>(owner);
    }

    public abstract boolean isAllowed(String url);

    public void onProgressChanged(int current) {
    }

    public void onBufferChanged(int total) {
    }

    public void onPlaybackStateChanged(int state) {
    }

    public void onStopped(int total) {
    }

    /**
     * The MIME types are ignored by default, and the decision rests on isAllowed alone.
     */
    public boolean checkUrl(String url, String[] mimeTypes) {
        return isAllowed(url);
    }

    /**
     * The callback is not consulted by default; the result comes from isAllowed.
     */
    public boolean checkUrlWithCallback(String url, String[] mimeTypes, CacheCallback callback) {
        return isAllowed(url);
    }

    @Override
    public void start() {
    }

    public abstract void initialize();

    /**
     * Posts a precache event to the main thread.
     */
    public final void postEvent(
            final String eventType, final String event, final String info, final String action) {
        // Returns at once, and the runnable runs later on the main thread's handler.
        MainThread.handler.post(new PrecacheEventRunnable(this, eventType, event, info, action));
    }

    /**
     * Posts a precache event with one value to the main thread.
     */
    public final void postTimedEvent(final String eventType, final String event, final long value) {
        MainThread.handler.post(new PrecacheTimedEventRunnable(this, eventType, event, value));
    }

    /**
     * Posts a precache event with its statistics to the main thread.
     */
    public final void postEventWithStats(
            final String eventType,
            final String event,
            final long value,
            final long duration,
            final boolean timedDownload,
            final long loadStart,
            final long bufferedStart,
            final long startBufTime,
            final int downloadCount,
            final int downloadSize) {
        // The runnable takes its arguments in a different order from this method: timedDownload
        // comes after startBufTime.
        MainThread.handler.post(
                new PrecacheStatsRunnable(
                        this,
                        eventType,
                        event,
                        value,
                        duration,
                        loadStart,
                        bufferedStart,
                        startBufTime,
                        timedDownload,
                        downloadCount,
                        downloadSize));
    }

    /**
     * Sends an {@code onPrecacheEvent} to the owner, if it is still reachable.
     */
    public static void dispatchPrecacheEvent(PrecacheAdapter adapter, Map message) {
        // get returns null once the host has been collected, and in that case the event is
        // dropped.
        EventSender owner = adapter.ownerRef.get();
        if (owner != null) {
            owner.sendEvent("onPrecacheEvent", message);
        }
    }
}
