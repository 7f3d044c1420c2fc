// Stand-in for the Firebase measurement SDK behind app.analytics.AnalyticsBridge: keeps events and properties in memory.
package measurement;

public class GetGmpAppIdTask implements Runnable {
    private final AnalyticsCore core;
    private final ResultHolder holder;

    public GetGmpAppIdTask(AnalyticsCore core, ResultHolder holder) {
        this.core = core;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Always empty, where Firebase gives the app's GMP app ID.
        holder.set("");
    }
}
