// Stand-in for the Firebase measurement SDK behind app.analytics.AnalyticsBridge: keeps events and properties in memory.
package measurement;

public class SetDefaultParamsTask implements Runnable {
    private final AnalyticsCore core;
    private final android.os.Bundle params;

    public SetDefaultParamsTask(AnalyticsCore core, android.os.Bundle params) {
        this.core = core;
        this.params = params;
    }

    @Override
    public void run() {
        core.defaultParams.putAll(params);
    }
}
