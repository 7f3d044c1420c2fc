// Stand-in for the Firebase measurement SDK behind app.analytics.AnalyticsBridge: keeps events and properties in memory.
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class AnalyticsCore {
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final List<String> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();
    public final Bundle defaultParams = new Bundle();
    public final String appInstanceId = UUID.randomUUID().toString();
    public String userId, screenClass, screenName;
    private final AtomicLong eventIds = new AtomicLong();

    public List getConditionalUserProperties(String name, String prefix) {
        return new ArrayList<>();
    }

    public synchronized Map getUserProperties(String name, String prefix, boolean includeInternal) {
        return new HashMap<>(userProperties);
    }

    public int getMaxUserProperties(String origin) {
        return 25;
    }

    /**
     * Unlike Firebase, which adds default event parameters to each logged event, this stub records
     * only origin, name and params, never defaultParams.
     */
    public synchronized void logEvent(String origin, String name, Bundle params, boolean a, boolean b, Long time) {
        events.add(origin + ":" + name + (params != null ? params.toString() : ""));
    }

    public long generateEventId() {
        return eventIds.incrementAndGet();
    }
}
