/*
 * Job that posts a bedtime notification when it runs close enough to the scheduled time and the
 * reminder is still enabled. The reminder time arrives in the job extras. The notification shows
 * it as HH:mm with fixed texts and opens MainActivity with a marker extra. Whether or not it
 * notifies, it starts WeekdayBedRemindTask on a new thread and reports the job finished without
 * rescheduling.
 */
package calmenix.rainsounds.sleepsounds.bed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.xqyy.xqyy.sleep.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.mixer.BedRemindConfig;
import app.mixer.NotificationHelper;

import brareno.WeekdayBedRemindTask;

import calmenix.rainsounds.sleepsounds.MainActivity;

public class BedRemindService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        // A missing extra reads as 0, which lies far from now and so never passes the ten-minute
        // check.
        long bedRemindTime = params.getExtras().getLong("extra_bedremind_time");
        boolean bedRemindEnabled = BedRemindConfig.getInstance(this).bedRemindEnabled;
        // only notify when the job runs within ten minutes of the reminder time
        if (Math.abs(bedRemindTime - System.currentTimeMillis()) < 10 * 60 * 1000 && bedRemindEnabled) {
            Date date = new Date(bedRemindTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            String time = simpleDateFormat.format(date);

            // notification
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification_bed);
            remoteViews.setTextViewText(R.id.tv_bed_time, time);
            remoteViews.setTextViewText(R.id.tv_bed_remind, getResources().getString(R.string.bedtime_reminder));
            remoteViews.setTextViewText(R.id.tv_bed_remind_hint, getResources().getString(R.string.it_s_time_for_bed));
            Intent i = new Intent(this, MainActivity.class);
            i.putExtra("extra_bedremind", 1);
            i.setPackage("com.xqyy.xqyy.sleep");
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // With request code 0 and FLAG_UPDATE_CURRENT, each reminder reuses the same
                // PendingIntent and replaces its extras; FLAG_IMMUTABLE keeps receivers from
                // changing the intent.
                pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            NotificationHelper mHelper = new NotificationHelper(this);
            Notification notification;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 a channel id is required: the one NotificationHelper creates.
                notification = new Notification.Builder(mHelper.getApplicationContext(), "playing_sounds")
                        .setSmallIcon(R.drawable.pic_ic_notification_icon)
                        .setContentIntent(pendingIntent)
                        .setContent(remoteViews)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                        .build();
            } else {
                notification = new Notification.Builder(mHelper.getApplicationContext())
                        .setSmallIcon(R.drawable.pic_ic_notification_icon)
                        .setContentIntent(pendingIntent)
                        .setContent(remoteViews)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                        .build();
            }
            // The fixed id 2021 makes a new reminder replace any earlier one still shown instead
            // of stacking beside it.
            mHelper.getManager().notify(2021, notification);
        }
        // Starts even when no notification was posted, and runs on its own thread because
        // onStartJob is called on the main thread.
        new Thread(new WeekdayBedRemindTask(this)).start();
        jobFinished(params, false);
        // Returning false after jobFinished tells the scheduler that no work remains; onStopJob
        // returning false means a stopped job is not retried.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

}
