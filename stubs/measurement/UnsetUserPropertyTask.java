// Stand-in for the Firebase measurement SDK behind app.analytics.AnalyticsBridge: keeps events and properties in memory.
package measurement;

public class UnsetUserPropertyTask implements Runnable {
    private final AnalyticsCore core;
    private final String name;

    public UnsetUserPropertyTask(AnalyticsCore core, String name) {
        this.core = core;
        this.name = name;
    }

    @Override
    public void run() {
        synchronized (core) {
            core.userProperties.remove(name);
        }
    }
}
