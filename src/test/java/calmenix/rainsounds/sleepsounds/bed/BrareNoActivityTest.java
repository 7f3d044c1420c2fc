/*
 * Exercises the bedtime-reminder screen end to end: turning the reminder on, picking a time
 * through SetBedTimeActivity, choosing weekdays, and saving or discarding. Saved settings are read
 * back from the shared preferences. The scheduled reminder is found through JobScheduler by
 * bedtimeJob, and its expected time comes from nextMondayOrFriday2230. Both helpers are static so
 * that BedRemindServiceTest can reuse them.
 */
package calmenix.rainsounds.sleepsounds.bed;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.lifecycle.TimeUtils;

import com.xqyy.xqyy.sleep.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.mixer.BedRemindConfig;
import prefs.PrefsHelper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrareNoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loadFreshConfig() {
        // Clearing the config singleton makes each test load reminder settings afresh instead of
        // reusing a previous test's instance.
        BedRemindConfig.instance = null;
    }

    /** Waits for the scheduling thread; the bedtime job (id 10), or null when none comes. */
    static JobInfo bedtimeJob(Context context) throws InterruptedException {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Polls at most 50 times with 20 ms sleeps, about one second of real time, since the job
        // appears from another thread; after that a null result means no job was scheduled.
        for (int i = 0; i < 50 && scheduler.getPendingJob(10) == null; i++) {
            Thread.sleep(20);
        }
        return scheduler.getPendingJob(10);
    }

    /** The first Monday or Friday 22:30 after now. */
    static long nextMondayOrFriday2230() {
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(TimeUtils.todayAt(22, 30));
        // Starts at today's 22:30 and moves one day at a time until the time is strictly in the
        // future and falls on Monday or Friday: on a Monday at 23:00 it skips to Friday, and on a
        // Saturday it lands on Monday.
        while (next.getTimeInMillis() <= System.currentTimeMillis()
                || (next.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY && next.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY)) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next.getTimeInMillis();
    }

    @Test
    public void savingStoresTheReminderAndSchedulesTheNextMondayOrFriday() throws Exception {
        BrareNoActivity activity = Robolectric.buildActivity(BrareNoActivity.class).setup().get();
        activity.findViewById(R.id.cl_bedtime_reminder).performClick();
        activity.findViewById(R.id.cl_reminder_time).performClick();
        // The time row opens SetBedTimeActivity for a result; its intent is replayed into a real
        // picker, and the picker's result code and intent are then fed back to the first activity
        // as the system would deliver them.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        SetBedTimeActivity picker = Robolectric.buildActivity(SetBedTimeActivity.class, pick).setup().get();
        picker.hourPicker.setValue(22);
        picker.minutePicker.setValue(30);
        picker.findViewById(R.id.iv_save).performClick();
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The assertion below expects day cells 2 and 6 to map to bits 1 and 5 of the stored
        // repeat mask.
        activity.findViewById(R.id.tv_bed_reminder_day_2).performClick();
        activity.findViewById(R.id.tv_bed_reminder_day_6).performClick();
        activity.findViewById(R.id.iv_save).performClick();

        SharedPreferences prefs = PrefsHelper.getInstance(app).prefs;
        assertTrue(prefs.getBoolean("share_pref_bed_remind_is_open", false));
        assertEquals(22, prefs.getInt("share_pref_bed_remind_hour", 0));
        assertEquals(30, prefs.getInt("share_pref_bed_remind_minute", 0));
        assertEquals(1 << 1 | 1 << 5, prefs.getInt("share_pref_bed_remind_repeat", 0));
        assertTrue(activity.isFinishing());
        long at = nextMondayOrFriday2230();
        JobInfo job = bedtimeJob(app);
        assertEquals(at, job.getExtras().getLong("extra_bedremind_time"));
        // The job's minimum latency is the delay until the reminder, measured when the job was
        // scheduled, so five seconds of slack absorb the time the test itself has taken.
        assertEquals(at - System.currentTimeMillis(), job.getMinLatencyMillis(), 5000);
        assertEquals(BedRemindService.class.getName(), job.getService().getClassName());
    }

    @Test
    public void withoutWeekdaysOnlyTodaysTimeIsScheduled() throws Exception {
        BrareNoActivity activity = Robolectric.buildActivity(BrareNoActivity.class).setup().get();
        activity.findViewById(R.id.cl_bedtime_reminder).performClick();
        // Sets the time straight on the activity's fields instead of going through the picker,
        // with no weekday selected.
        activity.hour = 23;
        activity.minute = 59;
        activity.findViewById(R.id.iv_save).performClick();

        long today = TimeUtils.todayAt(23, 59);
        JobInfo job = bedtimeJob(app);
        // Depends on the clock: before 23:59 today the job targets today's 23:59, otherwise no job
        // is expected after bedtimeJob's one-second wait.
        if (today > System.currentTimeMillis()) {
            assertEquals(today, job.getExtras().getLong("extra_bedremind_time"));
        } else {
            assertNull(job);
        }
    }

    /** A weekday tapped and then discarded is not selected when the screen opens again. */
    @Test
    public void discardedWeekdayIsGoneOnReopen() {
        BrareNoActivity activity = Robolectric.buildActivity(BrareNoActivity.class).setup().get();
        activity.findViewById(R.id.cl_bedtime_reminder).performClick();
        activity.findViewById(R.id.tv_bed_reminder_day_5).performClick();
        activity.onBackPressed();
        // Running the main looper lets the dialog fragment's pending commit happen so
        // findFragmentByTag can find it.
        shadowOf(getMainLooper()).idle();
        ((zc.CommonDialog) activity.getSupportFragmentManager().findFragmentByTag("CommonDialog")).getView()
                .findViewById(R.id.tv_positive).performClick();
        assertTrue(activity.isFinishing());
        // A fresh activity reads the stored state, so day 5 (index 4) being unselected shows the
        // discarded tap was never written.
        assertFalse(Robolectric.buildActivity(BrareNoActivity.class).setup().get().repeatDays[4]);
    }

    @Test
    public void leavingWithUnsavedChangesAsksFirst() {
        BrareNoActivity activity = Robolectric.buildActivity(BrareNoActivity.class).setup().get();
        // Flipping the switch alone counts as an unsaved change, so back must show the confirm
        // dialog and leave the activity open.
        activity.findViewById(R.id.sw_bed_remind).performClick();
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CommonDialog"));
        assertFalse(activity.isFinishing());
    }
}
