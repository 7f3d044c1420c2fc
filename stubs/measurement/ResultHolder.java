// Stand-in for the Firebase measurement SDK behind app.analytics.AnalyticsBridge: keeps events and properties in memory.
package measurement;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ResultHolder {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile String value;

    public void set(String value) {
        this.value = value;
        done.countDown();
    }

    public String waitForString(long millis) {
        try {
            done.await(millis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return value;
    }
}
