// Stand-in for the Firebase measurement SDK behind app.analytics.AnalyticsBridge: keeps events and properties in memory.
package measurement;

public class GetScreenNameTask implements Runnable {
    private final AnalyticsCore core;
    private final ResultHolder holder;

    public GetScreenNameTask(AnalyticsCore core, ResultHolder holder) {
        this.core = core;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.set(core.screenName);
    }
}
