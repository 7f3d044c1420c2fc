/*
 * Tests SoundService through its binder alone, with no activity. Sounds are added or a mix is
 * replaced. Results are read from the static SoundService.playerState, from each player's
 * ExoPlayer and from the last foreground notification. The run helper advances the fake
 * main-looper clock while also sleeping real time, since ExoPlayer works on its own thread. Tests
 * that involve only the timer idle the looper alone. Sounds are taken as copies from SoundRegistry
 * with a chosen volume.
 */
package calmenix.rainsounds.sleepsounds.sounds;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.xqyy.xqyy.sleep.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.mixer.SoundMixer;
import app.sound.SoundRegistry;
import app.sound2.MixSoundModel;
import app.sound2.SoundModel;
import audio.decrypt.SoundPlayer;
import calmenix.rainsounds.sleepsounds.fsounds.settime.SetTimeActivity;
import prefs.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoundServiceTest {
    Application app = RuntimeEnvironment.getApplication();
    SoundService service;
    SoundService.SoundBinder binder;

    /** Lets the fake clock and ExoPlayer's own thread move for about ms of app time. */
    static void run(int ms) throws InterruptedException {
        // 100 ms of fake time per step with a 20 ms real sleep; run(1000) is ten steps, about 200
        // ms of real waiting.
        for (int i = 0; i < ms / 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    static SoundModel sound(int id, int volume) {
        SoundModel s = SoundRegistry.sounds.get(id).copy();
        s.volume = volume;
        return s;
    }

    @Before
    public void bind() {
        SoundMixer.getInstance(app);
        service = Robolectric.buildService(SoundService.class).create().get();
        // The binder is used directly, so no bindService registration is needed here.
        binder = (SoundService.SoundBinder) service.onBind(new Intent(app, SoundService.class));
    }

    static boolean ready(int i) {
        return SoundService.playerState.players.get(i).exoPlayer.isPlaying();
    }

    @Test
    public void twoAddedSoundsPlayAtTheirVolumes() throws Exception {
        binder.addSound(sound(101, 50));
        binder.addSound(sound(103, 80));
        // Waits up to 100 steps, about ten seconds of app time, for both players to start before
        // sampling their positions.
        for (int i = 0; i < 100 && !(ready(0) && ready(1)); i++) {
            run(100);
        }
        long[] before = new long[2];
        for (int i = 0; i < 2; i++) {
            before[i] = SoundService.playerState.players.get(i).exoPlayer.getCurrentPosition();
        }
        run(1000);
        assertEquals(2, SoundService.playerState.getPlayerCount());
        float[] volumes = {0.5f, 0.8f};
        for (int i = 0; i < 2; i++) {
            SoundPlayer p = SoundService.playerState.players.get(i);
            assertEquals(Player.STATE_READY, p.exoPlayer.getPlaybackState());
            assertTrue(p.exoPlayer.isPlaying());
            // A changed position after a second of running shows the audio really advanced, not
            // only that its state says playing.
            assertTrue(p.exoPlayer.getCurrentPosition() != before[i]);
            // Player volume is the sound's 0..100 value over 100: 50 gives 0.5 and 80 gives 0.8.
            assertEquals(volumes[i], p.exoPlayer.getVolume(), 0.001f);
        }
    }

    @Test
    public void aNinthSoundIsRefused() {
        int[] ids = {101, 102, 103, 104, 106, 110, 120, 125};
        for (int id : ids) {
            // addSound returns 1 for an accepted sound and 10 for the one refused once eight are
            // playing.
            assertEquals(1, binder.addSound(sound(id, 50)));
        }
        assertEquals(10, binder.addSound(sound(141, 50)));
        assertEquals(8, SoundService.playerState.getPlayerCount());
    }

    /** The notification's mix name and play/stop icon; RemoteViews are applied to read them. */
    View notificationView() {
        Notification n = shadowOf(service).getLastForegroundNotification();
        // RemoteViews only hold instructions; apply inflates them into a real view whose text and
        // images can be read.
        return n.contentView.apply(app, new FrameLayout(app));
    }

    int playControlIcon() {
        ImageView iv = notificationView().findViewById(R.id.iv_play_control);
        // The shadow remembers which resource a drawable came from, so the icon is identified by
        // its id.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    void broadcast(String action) {
        // The action is limited to the app's package; idling the looper then delivers it to the
        // service's receiver.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void notificationShowsTheMixAndItsButtonsWork() {
        MixSoundModel mix = SoundRegistry.getMix(201).copy();
        binder.replaceSound(mix);
        TextView name = notificationView().findViewById(R.id.tv_sound_name);
        assertEquals(mix.mixSoundName, name.getText().toString());
        assertEquals(R.drawable.pic_ic_notification_stop, playControlIcon());
        // Nothing asks for POST_NOTIFICATIONS at run time: below target 33 the system asks by itself.
        assertTrue(app.getApplicationInfo().targetSdkVersion < 33);

        broadcast("com.xqyy.xqyy.sleep.stop");
        assertFalse(binder.isPlaying());
        assertEquals(R.drawable.pic_ic_notification_play, playControlIcon());

        broadcast("com.xqyy.xqyy.sleep.play");
        assertTrue(binder.isPlaying());
        assertEquals(R.drawable.pic_ic_notification_stop, playControlIcon());

        // Headset plug is a system broadcast where state 0 means unplugged; it is sent without a
        // package restriction and must pause playback.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        ShadowLooper.idleMainLooper();
        assertFalse(binder.isPlaying());

        broadcast("com.xqyy.xqyy.sleep.settime");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SetTimeActivity.class.getName(), started.getComponent().getClassName());

        broadcast("com.xqyy.xqyy.sleep.close");
        // Close stops the service itself and removes its foreground notification.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void playTimeIsAddedToTheStoredTotal() throws Exception {
        long stored = PrefsHelper.getInstance(app).prefs.getLong("pref_key_spd", 0);
        binder.addSound(sound(101, 50));
        // The sleep is on the real clock, so 30 ms of play can add at least 30 to the total only
        // if it is counted in wall-clock milliseconds.
        Thread.sleep(30);
        binder.pauseAll();
        assertTrue(PrefsHelper.getInstance(app).prefs.getLong("pref_key_spd", 0) >= stored + 30);
    }

    /** Storm is neither bundled nor downloaded: its player is not built, and pause and the timer's fade go on. */
    @Test
    public void aSoundWithoutItsFileDoesNotStopPauseOrFade() {
        binder.addSound(sound(109, 50));
        // A null exoPlayer is the expected state for a sound with no file, and the calls below
        // must cope with it.
        assertNull(SoundService.playerState.players.get(0).exoPlayer);
        binder.pauseAll();
        assertFalse(binder.isPlaying());
        binder.startTimer(5);
        ShadowLooper.idleMainLooper();
        // From 5 the first tick lands without waiting for a second, leaving 4.
        assertEquals(4, binder.getTimerSeconds());
    }

    /** Volumes clamp to 0..1; in the last ten seconds the timer scales them down, and at 0 it stops. */
    @Test
    public void volumeClampsAndTheTimerFadesThenStops() throws Exception {
        binder.addSound(sound(101, 80));
        SoundPlayer p = SoundService.playerState.players.get(0);
        p.setVolume(150);
        assertEquals(1f, p.exoPlayer.getVolume(), 0.001f);
        p.setVolume(-5);
        assertEquals(0f, p.exoPlayer.getVolume(), 0.001f);

        binder.startTimer(6);
        ShadowLooper.idleMainLooper();
        assertEquals(5, binder.getTimerSeconds());
        // With five seconds left the expected volume is 0.4, half of the sound's stored 0.8, even
        // though setVolume(-5) had just put the player at 0.
        assertEquals(0.4f, p.exoPlayer.getVolume(), 0.001f);
        // Sixty steps carry the clock past the remaining five seconds down to zero.
        run(6000);
        assertEquals(0, binder.getTimerSeconds());
        assertFalse(binder.isPlaying());
        assertEquals(0, SoundService.playerState.getPlayerCount());
    }
}
