/*
 * Turns an absolute reminder time into a one-shot JobScheduler job that runs the bed-reminder
 * service once the remaining delay has passed. The target time travels with the job in its extras.
 */
package brareno;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import calmenix.rainsounds.sleepsounds.bed.BedRemindService;

public class BedRemindJobScheduler {
    /**
     * 设置闹铃
     *
     * @param context 上下文
     * @param timeMs  闹铃时间
     */
    public static void schedule(Context context, long timeMs) {
        long delay = timeMs - System.currentTimeMillis();
        // A time at or before now yields no job at all. For example, -1 gives a negative delay and
        // returns here.
        if (delay <= 0) return;

        // jobId
        int jobId = 10;
        ComponentName name = new ComponentName(context, BedRemindService.class);
        // 传递数据
        PersistableBundle jobProfile = new PersistableBundle();
        jobProfile.putLong("extra_bedremind_time", timeMs);

        // With the fixed id 10, scheduling again replaces any pending reminder job with that id
        // instead of adding a second one.
        JobInfo job = new JobInfo.Builder(jobId, name)
                // 设置执行延迟时间
                .setMinimumLatency(delay)
                // 在这里传递信息
                .setExtras(jobProfile)
                .build();

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (null != scheduler) {
            // 开始一个任务
            scheduler.schedule(job);
        }
    }
}
