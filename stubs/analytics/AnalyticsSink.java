package analytics;

import android.util.Log;

import com.xqyy.xqyy.sleep.BuildConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service (Firebase Analytics) behind the app's Analytics, AppLogger
 * and AdLog wrappers: it records the events in memory and, in debug builds, logs them. No network.
 */
public class AnalyticsSink {
    private static final int MAX = 200;
    private static final List<String> events = new ArrayList<>();

    public static synchronized void record(String category, String name) {
        // Past 200 events the oldest is dropped.
        if (events.size() == MAX) {
            events.remove(0);
        }
        events.add(category + ":" + name + "@" + System.currentTimeMillis());
        if (BuildConfig.DEBUG) {
            Log.d("Analytics", category + " " + name);
        }
    }

    /** The recorded events, oldest first, as "category:name@time". */
    public static synchronized List<String> recent() {
        return new ArrayList<>(events);
    }
}
