/*
 * Checks that the weekday bed reminder task schedules its job for the next selected day once
 * today's reminder time has been reached. The reminder is set to the current hour and minute, and
 * the scheduled time is read back from the pending job's extras.
 */
package brareno;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;

import androidx.lifecycle.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;

import app.mixer.BedRemindConfig;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WeekdayBedRemindTaskTest {
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the task, then reads the time from job 10's extras; if no job 10 is pending,
     * getPendingJob gives null and the read fails.
     */
    private long scheduledTime() {
        new WeekdayBedRemindTask(app).run();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        return scheduler.getPendingJob(10).getExtras().getLong("extra_bedremind_time");
    }

    @Test
    public void theReminderGoesToTheFirstSelectedDayAfterAPassedTimeToday() {
        Calendar now = Calendar.getInstance();
        // DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, so this gives the 0 to 6 repeatDays
        // index.
        int today = now.get(Calendar.DAY_OF_WEEK) - 1;
        BedRemindConfig.instance = null;
        // Builds a fresh config once before its static fields are overwritten below.
        BedRemindConfig.getInstance(app);
        BedRemindConfig.bedRemindHour = now.get(Calendar.HOUR_OF_DAY);
        BedRemindConfig.bedRemindMinute = now.get(Calendar.MINUTE);
        // Computed after setting the hour and minute, so the expected times use the same minute as
        // the task.
        long todayAt = TimeUtils.todayAt(BedRemindConfig.bedRemindHour, BedRemindConfig.bedRemindMinute);
        Arrays.fill(BedRemindConfig.repeatDays, false);

        // Only today selected, its time come: the same day next week.
        BedRemindConfig.repeatDays[today] = true;
        assertEquals(todayAt + 7 * DAY, scheduledTime());
        // Also the day after tomorrow (wrapping past Saturday): two days on.
        BedRemindConfig.repeatDays[(today + 2) % 7] = true;
        // For today Friday (5), (5 + 2) % 7 = 0 is Sunday, two days on and earlier than next
        // Friday.
        assertEquals(todayAt + 2 * DAY, scheduledTime());
    }
}
