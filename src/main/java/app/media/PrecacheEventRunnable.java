/*
 * Stores four strings when built. When run, it puts them into a new HashMap under the keys
 * eventType, event, info and action, then hands that map with the adapter to
 * PrecacheAdapter.dispatchPrecacheEvent.
 */
package app.media;

import java.util.HashMap;
import java.util.Map;

public final class PrecacheEventRunnable implements Runnable {
    public final PrecacheAdapter adapter;
    public final String eventType;
    public final String event;
    public final String info;
    public final String action;

    public PrecacheEventRunnable(PrecacheAdapter adapter, String eventType, String event, String info, String action) {
        this.adapter = adapter;
        this.eventType = eventType;
        this.event = event;
        this.info = info;
        this.action = action;
    }

    @Override
    public void run() {
        // A fresh map on each run, so repeated runs never share one.
        Map<String, Object> map = new HashMap<>();
        map.put("eventType", eventType);
        map.put("event", event);
        map.put("info", info);
        map.put("action", action);
        PrecacheAdapter.dispatchPrecacheEvent(adapter, map);
    }
}
