package brareno;

import android.app.job.JobScheduler;
import android.content.Context;

/**
 * Replaces all pending jobs with a single reminder at the given absolute time.
 */
public final class RescheduleBedRemindTask implements Runnable {
    public final Context context;
    /**
     * Despite the name, this is an epoch time in milliseconds, not a delay; schedule subtracts the
     * current time.
     */
    public final long delayMillis;

    public RescheduleBedRemindTask(Context context, long delayMillis) {
        this.context = context;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (null != scheduler) {
            scheduler.cancelAll();
        }

        BedRemindJobScheduler.schedule(context, delayMillis);
    }
}
