/*
 * Wraps a Context to register the "playing_sounds" notification channel on Android O and later,
 * then builds ongoing notifications that show a custom RemoteViews layout on that channel. The
 * constructor registers the channel before buildNotification can use it, and getManager lazily
 * caches the NotificationManager that both rely on.
 */
package app.mixer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.widget.RemoteViews;

import com.xqyy.xqyy.sleep.R;

public class NotificationHelper extends ContextWrapper {

    public NotificationManager manager;

    public NotificationHelper(Context context){
        super(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // Both registrations use the same channel ID, the one buildNotification passes to the
            // builder on O and later.
            NotificationChannel channel = new NotificationChannel("playing_sounds", context.getResources().getString(R.string.rain_app_name), NotificationManager.IMPORTANCE_LOW);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager().createNotificationChannel(channel);
            channel = new NotificationChannel("playing_sounds", context.getResources().getString(R.string.rain_app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager().createNotificationChannel(channel);
        }
    }

    /**
     * Fetched on first use and cached; the constructor reaches this before any other method, so
     * the field is filled from then on.
     */
    public NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    public Notification buildNotification(RemoteViews remoteView, PendingIntent pendingIntent) {
        Notification.Builder notification_builder;
        // Before O the builder takes no channel, and setPriority is what sets how prominent the
        // notification is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification_builder = new Notification.Builder(getApplicationContext(), "playing_sounds");
        } else {
            notification_builder = new Notification.Builder(getApplicationContext());
        }

        // Stays null if building throws, so callers must handle a null result.
        Notification notification = null;
        try {
            // Ongoing and not auto-cancelled, so the notification stays until code removes it.
            notification = notification_builder.setSmallIcon(R.drawable.pic_ic_notification_icon)
                    .setContentIntent(pendingIntent)
                    .setContent(remoteView)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setOngoing(true)
                    .setAutoCancel(false).build();
        } catch (Exception e) {
            e.toString();
        }
        return notification;
    }

}
