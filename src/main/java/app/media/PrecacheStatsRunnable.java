/*
 * Carries one precache statistics event from construction to run. The constructor stores two
 * strings, five longs, a boolean and two ints. run copies all ten values into a new map, each
 * under a key equal to its field name, and passes it with the adapter to
 * PrecacheAdapter.dispatchPrecacheEvent.
 */
package app.media;

import java.util.HashMap;
import java.util.Map;

public final class PrecacheStatsRunnable implements Runnable {
    public final PrecacheAdapter adapter;
    public final String eventType;
    public final String event;
    public final long value;
    public final long duration;
    public final long loadStart;
    public final long bufferedStart;
    public final long startBufTime;
    public final boolean timedDownload;
    public final int downloadCount;
    public final int downloadSize;

    /**
     * Five long parameters come in a row after the two strings. Callers must pass them in exactly
     * this order, since the types cannot catch a swap.
     */
    public PrecacheStatsRunnable(PrecacheAdapter adapter, String eventType, String event, long value, long duration,
                                 long loadStart, long bufferedStart, long startBufTime, boolean timedDownload,
                                 int downloadCount, int downloadSize) {
        this.adapter = adapter;
        this.eventType = eventType;
        this.event = event;
        this.value = value;
        this.duration = duration;
        this.loadStart = loadStart;
        this.bufferedStart = bufferedStart;
        this.startBufTime = startBufTime;
        this.timedDownload = timedDownload;
        this.downloadCount = downloadCount;
        this.downloadSize = downloadSize;
    }

    @Override
    public void run() {
        // A new map on every run, so the dispatched map is never shared between runs.
        Map<String, Object> map = new HashMap<>();
        map.put("eventType", eventType);
        map.put("event", event);
        // Primitives are boxed on put: the longs become Long, the boolean Boolean and the ints
        // Integer, so readers of the map must cast to those types.
        map.put("value", value);
        map.put("duration", duration);
        map.put("loadStart", loadStart);
        map.put("bufferedStart", bufferedStart);
        map.put("startBufTime", startBufTime);
        map.put("timedDownload", timedDownload);
        map.put("downloadCount", downloadCount);
        map.put("downloadSize", downloadSize);
        PrecacheAdapter.dispatchPrecacheEvent(adapter, map);
    }
}
