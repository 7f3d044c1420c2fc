/*
 * Runs sound playback as a foreground service: it owns the shared track queue, a one-second timer
 * tick on a handler, and a custom notification whose buttons send broadcasts back to its own
 * receiver. Clients bind and drive playback through SoundBinder, whose methods change the queue,
 * redraw or remove the notification, and post a CommandEvent: 101 from add, replace and resume,
 * 102 from pause, stop and a remove that empties the queue. Headset unplug and Bluetooth headset
 * disconnection pause all players. onCreate builds the queue, handler, tick runnable and
 * notification helper that every binder method relies on.
 */
package calmenix.rainsounds.sleepsounds.sounds;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.lifecycle.TimeUtils;

import com.tencent.shadow.core.runtime.ShadowService;
import com.xqyy.xqyy.sleep.R;

import analytics.Analytics;

import app.mixer.NotificationHelper;

import app.sound.SoundRegistry;
import app.sound.TimerTickRunnable;

import app.sound2.MixSoundModel;
import app.sound2.SoundModel;

import audio.decrypt.SoundPlayer;
import audio.decrypt.TrackQueue;

import events.CommandEvent;

import java.util.Iterator;

import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.fsounds.play.PlayActivity;
import calmenix.rainsounds.sleepsounds.fsounds.settime.SetTimeActivity;

/**
 * The type Sound service.
 */
public class SoundService extends ShadowService {

  /**
   * The Player state.
   */
  public static TrackQueue playerState;
  /**
   * The Timer seconds.
   */
  public int timerSeconds = -1;
  /**
   * The Binder.
   */
  public SoundBinder binder = new SoundBinder();
  /**
   * The Timer tick.
   */
  public Runnable timerTick;
  /**
   * The Handler.
   */
  public Handler handler;
  /**
   * Created in onCreate; builds the notification from the remote views and exposes the manager
   * used to cancel it.
   */
  public NotificationHelper notificationHelper;
  /**
   * Set by the close broadcast so the pauseAll it triggers, and later removes, skip
   * updateNotification, which would bring the notification back through startForeground;
   * updateNotification clears it again.
   */
  public boolean closing = false;
  /**
   * Starts true, so setTicking(true) posts nothing until a setTicking(false) has run; the flag
   * keeps a second delayed tick from being stacked.
   */
  public boolean ticking = true;

  /**
   * Instantiates a new Sound service.
   */
  public SoundService() {
  }

  /**
   * Handles the notification's own actions and audio-route changes, routing each through the
   * binder so the notification and event bus follow playback.
   */
  public BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if ("com.xqyy.xqyy.sleep.play".equals(action)) {
        binder.resumeAll();
      } else if ("com.xqyy.xqyy.sleep.stop".equals(action)) {
        binder.pauseAll();
        // pauseAll has just redrawn the notification with the play button via startForeground;
        // false drops foreground status but leaves that notification shown.
        stopForeground(false);
      } else if ("com.xqyy.xqyy.sleep.close".equals(action)) {
        // closing is raised first so the pauseAll below does not redraw the notification just
        // removed.
        closing = true;
        removeNotification();
        binder.pauseAll();
        stopForeground(true);
        stopSelf();
      } else if ("com.xqyy.xqyy.sleep.settime".equals(action)) {
        Intent setTimeIntent = new Intent(SoundService.this, SetTimeActivity.class);
        setTimeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK is required to start an activity from a service context.
        startActivity(setTimeIntent);
        // Collapses the notification shade through the hidden status bar service.
        Context serviceContext = SoundService.this;
        try {
          Object statusBar = serviceContext.getSystemService("statusbar");
          statusBar.getClass().getMethod("collapsePanels").invoke(statusBar);
        } catch (Exception exc) {
          Analytics.logError(serviceContext, "cslsb=" + exc);
          exc.printStackTrace();
        }
      } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) { //有线耳机
        // Acts only on an unplug (state 0) while playing; a plug-in or an intent without the state
        // extra changes nothing.
        if (intent.hasExtra("state") && intent.getIntExtra("state", 0) == 0
                && playerState.playing) {
          binder.pauseAll();
        }
      } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)
              && BluetoothAdapter.getDefaultAdapter() != null
              && BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothHeadset.HEADSET)
              == BluetoothHeadset.STATE_DISCONNECTED) { //蓝牙
        // Pauses whenever the adapter reports the headset profile disconnected, whichever device
        // sent the change.
        binder.pauseAll();
      }
    }
  };

  /**
   * Remove notification.
   */
  public void removeNotification() {
    try {
      // Same id that updateNotification passes to startForeground, so this cancels that
      // notification; any exception is logged and swallowed.
      notificationHelper.getManager().cancel(3023);
      stopForeground(true);
    } catch (Exception exc) {
      Analytics.logError(this, "csnfc=" + exc);
      exc.printStackTrace();
    }
  }

  /**
   * true schedules the next tick one second out unless ticking is already set; false cancels any
   * pending tick.
   */
  public final void setTicking(boolean value) {
    if (value) {
      if (ticking) {
        return;
      }
      ticking = true;
      handler.postDelayed(timerTick, 1000);
    } else {
      ticking = false;
      handler.removeCallbacks(timerTick);
    }

  }

  /**
   * Rebuilds the whole notification from current state on each call: layout from the timer, title
   * from the mix, play control from the playing flag, tap target from the mix. Any exception is
   * logged and the call returns without startForeground.
   */
  public final void updateNotification(Context context, MixSoundModel mix) {
    closing = false;
    try {
      RemoteViews remoteViews;
      // timerSeconds of 0 or less, including the initial -1, picks the layout without a countdown;
      // a positive value such as 1800 is formatted onto count_down_tv, which also opens the timer
      // screen.
      if (timerSeconds <= 0) {
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_playing_sounds_no_timing);
        // Every broadcast PendingIntent uses request code 0 but a distinct action, so each button
        // keeps its own intent; FLAG_IMMUTABLE is added from API 23.
        remoteViews.setOnClickPendingIntent(R.id.iv_timer, PendingIntent.getBroadcast(context, 0, new Intent("com.xqyy.xqyy.sleep.settime").setPackage(context.getPackageName()), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT));
      } else {
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_playing_sounds_timing);
        remoteViews.setOnClickPendingIntent(R.id.count_down_tv, PendingIntent.getBroadcast(context, 0, new Intent("com.xqyy.xqyy.sleep.settime").setPackage(context.getPackageName()), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setTextViewText(R.id.count_down_tv, TimeUtils.formatDuration(timerSeconds));
      }
      remoteViews.setTextViewText(R.id.tv_app_name, context.getResources().getString(R.string.rain_app_name));
      if (mix == null) {
        remoteViews.setTextViewText(R.id.tv_sound_name, context.getResources().getString(R.string.playing_sounds));
      } else {
        remoteViews.setTextViewText(R.id.tv_sound_name, mix.mixSoundName);
      }

      // While playing, the button sends stop and the tick runs; otherwise it sends play and the
      // tick is cancelled, so the countdown holds while paused.
      if (playerState.playing) {
        remoteViews.setImageViewResource(R.id.iv_play_control, R.drawable.pic_ic_notification_stop);
        remoteViews.setOnClickPendingIntent(R.id.iv_play_control, PendingIntent.getBroadcast(context, 0, new Intent("com.xqyy.xqyy.sleep.stop").setPackage(context.getPackageName()), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT));
        setTicking(true);
      } else {
        remoteViews.setImageViewResource(R.id.iv_play_control, R.drawable.pic_ic_notification_play);
        remoteViews.setOnClickPendingIntent(R.id.iv_play_control, PendingIntent.getBroadcast(context, 0, new Intent("com.xqyy.xqyy.sleep.play").setPackage(context.getPackageName()), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT));
        setTicking(false);
      }
      remoteViews.setOnClickPendingIntent(R.id.iv_close, PendingIntent.getBroadcast(context, 0, new Intent("com.xqyy.xqyy.sleep.close").setPackage(context.getPackageName()), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT));


      Intent intent;
      // Tapping the body opens PlayActivity when a mix is loaded, else MainActivity.
      if (mix == null) {
        intent = new Intent(context, MainActivity.class);
      } else {
        intent = new Intent(context, PlayActivity.class);
      }
      intent.setPackage("com.xqyy.xqyy.sleep");
      PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);


      Notification notification = notificationHelper.buildNotification(remoteViews, pendingIntent);
      // A null notification from the helper skips startForeground.
      if (notification != null) {
        startForeground(3023, notification);
      }
    } catch (Exception exc) {
      Analytics.logError(this, "wserc=" + exc);
      exc.printStackTrace();
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // START_STICKY asks the system to recreate the service after it is killed.
    return Service.START_STICKY;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // A new queue replaces the static one each time the service is created; SetTimeActivity reads
    // this static field directly.
    playerState = new TrackQueue(this);
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.xqyy.xqyy.sleep.play");
    filter.addAction("com.xqyy.xqyy.sleep.stop");
    filter.addAction("com.xqyy.xqyy.sleep.close");
    filter.addAction("com.xqyy.xqyy.sleep.settime");
    filter.addAction(Intent.ACTION_HEADSET_PLUG);
    filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
    // From API 33 a runtime receiver must state whether it is exported; this one is registered not
    // exported.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(receiver, filter);
    }
    // The no-argument Handler binds to the calling thread's looper, the main thread in onCreate,
    // so ticks run there.
    handler = new Handler();
    timerTick = new TimerTickRunnable(this);
    notificationHelper = new NotificationHelper(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(receiver);
    playerState.stop(this);
    // Cancels any pending tick so it does not run after the service is destroyed.
    handler.removeCallbacks(timerTick);
  }

  /**
   * The type Sound binder.
   */
  public class SoundBinder extends Binder {

    /**
     * Returns 10 without adding when eight or more players are queued, otherwise 1, whether or not
     * the sound was added; the notification redraw and event 101 follow in both cases.
     */
    public int addSound(SoundModel sound) {
      TrackQueue queue = playerState;
      SoundService outer = SoundService.this;
      int result = 1;
      if (queue.players.size() < 8) {
        // Adds the sound only when no sound with the same id is queued yet.
        Iterator<SoundModel> iterator = queue.tracks.iterator();
        // Reaching the end of the tracks appends the sound and a player at the sound's volume and
        // starts playback; meeting the same soundId ends the loop with nothing added. E.g. with
        // ids 4 and 7 queued, sound 9 is appended while sound 7 leaves the queue unchanged.
        do {
          if (!iterator.hasNext()) {
            queue.tracks.addLast(sound);
            SoundPlayer soundPlayer = new SoundPlayer(outer, sound);
            queue.players.addLast(soundPlayer);
            soundPlayer.setVolume(sound.volume);
            queue.play();
            queue.updatePlayDuration(outer, true);
            break;
          }
        } while (iterator.next().soundId != sound.soundId);
      } else {
        result = 10;
      }

      updateNotification(outer, playerState.playlist);

      org.greenrobot.eventbus.EventBus.getDefault().post(new CommandEvent(101));
      return result;
    }

    /**
     * Removes the first track and the first player with the sound's id, releasing that player;
     * each loop stops right after its removal, and an id not queued leaves both lists unchanged.
     */
    public void removeSound(SoundModel sound) {
      SoundService outer = SoundService.this;
      TrackQueue queue = playerState;

      for (SoundModel item : queue.tracks) {
        if (item.soundId == sound.soundId) {
          queue.tracks.remove(item);
          break;
        }
      }
      for (SoundPlayer soundPlayer : queue.players) {
        if (soundPlayer.sound.soundId == sound.soundId) {
          queue.players.remove(soundPlayer);
          soundPlayer.release();
          break;
        }
      }
      // An empty player list marks the queue stopped and ends duration tracking.
      if (queue.players.size() == 0) {
        queue.playing = false;
        queue.updatePlayDuration(outer, false);
      }

      // With no players left the notification goes and event 102 is posted; otherwise it is
      // redrawn unless the service is closing.
      if (playerState.getPlayerCount() == 0) {
        removeNotification();
        org.greenrobot.eventbus.EventBus.getDefault().post(new CommandEvent(102));
      } else {
        if (!outer.closing) {
          updateNotification(outer, playerState.playlist);
        }
      }
    }

    /**
     * loadMix swaps the queue contents for the mix; play runs only if the mix produced players,
     * while duration tracking starts either way.
     */
    public void replaceSound(MixSoundModel mixSound) {
      playerState.loadMix(SoundService.this, mixSound);
      if (playerState.players.size() > 0) {
        playerState.play();
      }
      playerState.updatePlayDuration(SoundService.this, true);
      updateNotification(SoundService.this, playerState.playlist);

      org.greenrobot.eventbus.EventBus.getDefault().post(new CommandEvent(101));
    }

    public void pauseAll() {
      SoundService outer = SoundService.this;
      TrackQueue queue = playerState;
      for (SoundPlayer soundPlayer : queue.players) {
        // A player that failed to build has nothing to pause.
        if (soundPlayer.exoPlayer != null) {
          soundPlayer.exoPlayer.setPlayWhenReady(false);
        }
        // Reports sounds that have been playing for more than five minutes.
        long elapsed = System.currentTimeMillis() - soundPlayer.startTimeMillis;
        // The upper bound, 999999999 ms or about 11.6 days, would drop a startTimeMillis still at
        // 0.
        if (elapsed > 300000L && elapsed < 999999999L) {
          Analytics.logEvent(outer, new StringBuilder("Sounds5Min-").append(SoundRegistry.getKeyForId(soundPlayer.sound.soundId)).toString());
        }
      }
      queue.playing = false;
      queue.updatePlayDuration(queue.context, false);

      // Skipped while closing so a close does not recreate the notification it just removed.
      if (!outer.closing) {
        updateNotification(outer, playerState.playlist);
      }

      org.greenrobot.eventbus.EventBus.getDefault().post(new CommandEvent(102));
    }

    /**
     * Returns without playing when no players exist or the timer reads exactly 0; -1, meaning no
     * timer set, and positive values both allow play.
     */
    public void resumeAll() {
      if (playerState.getPlayerCount() == 0) {
        return;
      }
      if (SoundService.this.binder.getOuter().timerSeconds == 0) {
        return;
      }
      playerState.play();
      updateNotification(SoundService.this, playerState.playlist);

      org.greenrobot.eventbus.EventBus.getDefault().post(new CommandEvent(101));
    }

    /**
     * Stops the queue and removes the notification but leaves the service running.
     */
    public void stopAll() {
      playerState.stop(SoundService.this);
      removeNotification();

      org.greenrobot.eventbus.EventBus.getDefault().post(new CommandEvent(102));
    }

    /**
     * Gets outer.
     *
     * @return the outer
     */
    public SoundService getOuter() {
      return SoundService.this;
    }

    public MixSoundModel getCurrentMix() {
      return playerState.playlist;
    }

    public boolean isPlaying() {
      return playerState.playing;
    }

    public int getTimerSeconds() {
      return timerSeconds;
    }

    /**
     * Same restart sequence as SetTimeActivity.setTimer, without persisting, resuming or closing
     * anything.
     */
    public void startTimer(int seconds) {
      handler.removeCallbacks(timerTick);
      timerSeconds = seconds;
      handler.post(timerTick);
    }
  }
}
