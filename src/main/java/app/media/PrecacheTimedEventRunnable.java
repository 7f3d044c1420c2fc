/*
 * When run, builds a new map with eventType, event and value and dispatches it with the adapter
 * through PrecacheAdapter.dispatchPrecacheEvent. This is the same route as the other precache
 * runnables, with just these three keys.
 */
package app.media;

import java.util.HashMap;
import java.util.Map;

public final class PrecacheTimedEventRunnable implements Runnable {
    public final PrecacheAdapter adapter;
    public final String eventType;
    public final String event;
    public final long value;

    public PrecacheTimedEventRunnable(PrecacheAdapter adapter, String eventType, String event, long value) {
        this.adapter = adapter;
        this.eventType = eventType;
        this.event = event;
        this.value = value;
    }

    @Override
    public void run() {
        Map<String, Object> map = new HashMap<>();
        map.put("eventType", eventType);
        map.put("event", event);
        // The long value is boxed to Long in the map.
        map.put("value", value);
        PrecacheAdapter.dispatchPrecacheEvent(adapter, map);
    }
}
