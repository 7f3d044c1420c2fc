// Stand-in for the Firebase measurement SDK behind app.analytics.AnalyticsBridge: keeps events and properties in memory.
package measurement;

public class SetUserIdTask implements Runnable {
    private final AnalyticsCore core;
    private final String id;

    public SetUserIdTask(AnalyticsCore core, String id) {
        this.core = core;
        this.id = id;
    }

    @Override
    public void run() {
        core.userId = id;
    }
}
