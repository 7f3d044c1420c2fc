// Stand-in for the Firebase measurement SDK behind app.analytics.AnalyticsBridge: keeps events and properties in memory.
package measurement;

import android.os.Bundle;

public class LogEventTask implements Runnable {
    private final AnalyticsCore core;
    private final String origin, name;
    private final Bundle params;

    public LogEventTask(AnalyticsCore core, String origin, String name, Bundle params) {
        this.core = core;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        core.logEvent(origin, name, params, true, true, null);
    }
}
