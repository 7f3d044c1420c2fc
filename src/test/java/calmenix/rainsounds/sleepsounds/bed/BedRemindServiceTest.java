/*
 * Drives BedRemindService's job callback directly with a hand-built JobParameters that carries a
 * reminder time. The preferences set up before each test describe a 22:30 reminder on two
 * weekdays. The tests then read notification 2021 from the notification manager's shadow. They
 * also read the next job the service schedules, using BrareNoActivityTest's static helpers. The
 * config singleton is cleared after the preferences are written, so the service loads these
 * settings rather than an instance cached by an earlier test.
 */
package calmenix.rainsounds.sleepsounds.bed;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.mixer.BedRemindConfig;
import calmenix.rainsounds.sleepsounds.MainActivity;
import prefs.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

@RunWith(RobolectricTestRunner.class)
public class BedRemindServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void mondayAndFridayAt2230() {
        // The repeat mask has bits 1 and 5 set (value 34), the same value BrareNoActivityTest
        // stores after tapping days 2 and 6, and the next reminder is expected on a Monday or
        // Friday.
        PrefsHelper.getInstance(app).prefs.edit().putBoolean("share_pref_bed_remind_is_open", true)
                .putInt("share_pref_bed_remind_hour", 22).putInt("share_pref_bed_remind_minute", 30)
                .putInt("share_pref_bed_remind_repeat", 1 << 1 | 1 << 5).commit();
        BedRemindConfig.instance = null;
    }

    /** Runs the job as JobScheduler would, for a reminder due at the given time. */
    private void runJobFor(long remindTime) {
        PersistableBundle extras = new PersistableBundle();
        extras.putLong("extra_bedremind_time", remindTime);
        // JobParameters has no public constructor, so it is built by reflection; callConstructor
        // matches these exact parameter types, so the list must fit the constructor of the SDK the
        // tests run on. Job id 10 is the id bedtimeJob polls for.
        JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class,
                from(IBinder.class, null), from(String.class, null), from(int.class, 10),
                from(PersistableBundle.class, extras), from(Bundle.class, null), from(ClipData.class, null),
                from(int.class, 0), from(boolean.class, false), from(boolean.class, false), from(boolean.class, false),
                from(Uri[].class, null), from(String[].class, null), from(Network.class, null));
        Robolectric.buildService(BedRemindService.class).create().get().onStartJob(params);
    }

    @Test
    public void atBedtimeItNotifiesAndSchedulesTheNextReminder() throws Exception {
        runJobFor(System.currentTimeMillis());
        Notification notification = shadowOf(notifications).getNotification(2021);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(BrareNoActivityTest.nextMondayOrFriday2230(),
                BrareNoActivityTest.bedtimeJob(app).getExtras().getLong("extra_bedremind_time"));
    }

    @Test
    public void itNotifiesOnlyWithinTenMinutesOfTheReminder() {
        // Eleven minutes early gets no notification while nine minutes late gets one, bracketing
        // the window from both sides; the second check means something only because the first run
        // posted nothing.
        runJobFor(System.currentTimeMillis() + 11 * 60 * 1000);
        assertNull(shadowOf(notifications).getNotification(2021));
        runJobFor(System.currentTimeMillis() - 9 * 60 * 1000);
        assertNotNull(shadowOf(notifications).getNotification(2021));
    }
}
