/*
 * Runnable that clears every job the app has in JobScheduler and then books a single bed reminder
 * for the given time.
 */
package brareno;

import android.app.job.JobScheduler;
import android.content.Context;

public final class RescheduleBedRemindTask implements Runnable {
    public final Context context;
    /**
     * An epoch time in milliseconds; schedule subtracts the current time.
     */
    public final long timeMillis;

    public RescheduleBedRemindTask(Context context, long timeMillis) {
        this.context = context;
        this.timeMillis = timeMillis;
    }

    @Override
    public void run() {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (null != scheduler) {
            // cancelAll removes all of the app's jobs, not only reminders. If the given time has
            // already passed, no job is left afterwards.
            scheduler.cancelAll();
        }

        BedRemindJobScheduler.schedule(context, timeMillis);
    }
}
