/*
 * Follows a mix from the Sounds tab into PlayActivity and back. Playback is checked through the
 * static SoundService.playerState and through the mini-player on MainActivity. openFirstMix
 * rebuilds everything each time: a fresh SoundMixer, then a service whose binder answers
 * MainActivity's bindService. It then taps the first mix and builds a PlayActivity from the intent
 * that tap started. The second test reaches SetTimeActivity through the timer broadcast and turns
 * the timer off before toggling play.
 */
package calmenix.rainsounds.sleepsounds.fsounds.play;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xqyy.xqyy.sleep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.melreno.MixSoundAdapter;
import app.mixer.SoundMixer;
import app.sound2.MixSoundModel;
import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.fsounds.settime.SetTimeActivity;
import calmenix.rainsounds.sleepsounds.sounds.SoundService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    final Application app = RuntimeEnvironment.getApplication();
    SoundService service;
    ActivityController<MainActivity> mainController;
    MixSoundModel mix;

    /** Taps the first rain mix on the Sounds tab and opens the player it starts. */
    PlayActivity openFirstMix() {
        SoundMixer.instance = null;
        service = Robolectric.setupService(SoundService.class);
        // Binding to this component now yields this service's binder, so the activities and the
        // test share one service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SoundService.class), service.onBind(null));
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        RecyclerView mixes = mainController.get().findViewById(R.id.rcv_mix_sounds);
        mix = ((MixSoundAdapter) mixes.getAdapter()).items.get(0);
        // Guards the assumption that the first listed mix can be played directly by a tap.
        assertTrue(mix.isAccessible(app) && mix.isAvailable());
        mixes.getChildAt(0).performClick();

        Intent play = shadowOf(app).getNextStartedActivity();
        // Pausing and stopping MainActivity puts it in the background as the player takes over, so
        // restart().resume() later replays the return to it.
        mainController.pause().stop();
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class, play).setup().get();
        ShadowLooper.idleMainLooper();
        return player;
    }

    /** A free rain mix tapped on the Sounds tab plays through SoundService; play/pause toggles; the mini-player shows it on return and controls it. */
    @Test
    public void freeRainMixPlaysAndToggles() {
        PlayActivity player = openFirstMix();
        MainActivity main = mainController.get();
        // assertSame requires the service to hold the very mix object from the adapter, not a
        // copy.
        assertSame(mix, SoundService.playerState.playlist);
        assertTrue(SoundService.playerState.playing);
        assertEquals(mix.mixSoundName, ((TextView) player.findViewById(R.id.tv_name)).getText().toString());

        player.findViewById(R.id.rl_play).performClick();
        assertFalse(SoundService.playerState.playing);
        player.findViewById(R.id.rl_play).performClick();
        assertTrue(SoundService.playerState.playing);

        player.finish();
        // Back on MainActivity the mini-player should show the mix name and the service's
        // remaining time in formatDuration's format.
        mainController.restart().resume();
        assertEquals(View.VISIBLE, main.playerView.getVisibility());
        assertEquals(mix.mixSoundName, main.melreNoNameText.getText().toString());
        assertEquals(androidx.lifecycle.TimeUtils.formatDuration(service.timerSeconds), main.timerText.getText().toString());
        // The bar's own controls: play/pause, then close, which stops the sounds.
        main.playerControl.performClick();
        assertFalse(SoundService.playerState.playing);
        main.findViewById(R.id.iv_player_close).performClick();
        assertEquals(View.GONE, main.playerView.getVisibility());
        // Closing from the bar empties the player list, not just pausing the players.
        assertTrue(SoundService.playerState.players.isEmpty());
    }

    /** Timer Off from the notification's timer button: the player's play button still resumes after a pause. */
    @Test
    public void playResumesWithTheTimerOff() {
        PlayActivity player = openFirstMix();
        // The broadcast is limited to the app's package; idling runs its receiver, which starts
        // SetTimeActivity.
        app.sendBroadcast(new Intent("com.xqyy.xqyy.sleep.settime").setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        Robolectric.buildActivity(SetTimeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()
                .findViewById(R.id.set_time_off_tv).performClick();
        ShadowLooper.idleMainLooper();
        // -1 is the value the service holds once the timer is off.
        assertEquals(-1, service.timerSeconds);
        player.findViewById(R.id.rl_play).performClick();
        assertFalse(SoundService.playerState.playing);
        player.findViewById(R.id.rl_play).performClick();
        assertTrue(SoundService.playerState.playing);
    }
}
