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
import calmenix.rainsounds.sleepsounds.sounds.SoundService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    /** A free rain mix tapped on the Sounds tab plays through SoundService; play/pause toggles; the mini-player shows it on return and controls it. */
    @Test
    public void freeRainMixPlaysAndToggles() {
        Application app = RuntimeEnvironment.getApplication();
        SoundMixer.instance = null;
        SoundService service = Robolectric.setupService(SoundService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SoundService.class), service.onBind(null));
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        ShadowLooper.idleMainLooper();
        RecyclerView mixes = main.findViewById(R.id.rcv_mix_sounds);
        MixSoundModel mix = ((MixSoundAdapter) mixes.getAdapter()).items.get(0);
        assertTrue(mix.isAccessible(app) && mix.isAvailable());
        mixes.getChildAt(0).performClick();

        Intent play = shadowOf(app).getNextStartedActivity();
        mainController.pause().stop();
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class, play).setup().get();
        ShadowLooper.idleMainLooper();
        assertSame(mix, SoundService.playerState.playlist);
        assertTrue(SoundService.playerState.playing);
        assertEquals(mix.mixSoundName, ((TextView) player.findViewById(R.id.tv_name)).getText().toString());

        player.findViewById(R.id.rl_play).performClick();
        assertFalse(SoundService.playerState.playing);
        player.findViewById(R.id.rl_play).performClick();
        assertTrue(SoundService.playerState.playing);

        player.finish();
        mainController.restart().resume();
        assertEquals(View.VISIBLE, main.playerView.getVisibility());
        assertEquals(mix.mixSoundName, main.melreNoNameText.getText().toString());
        assertEquals(androidx.lifecycle.d0_2.k(service.timerSeconds), main.timerText.getText().toString());
        // The bar's own controls: play/pause, then close, which stops the sounds.
        main.playerControl.performClick();
        assertFalse(SoundService.playerState.playing);
        main.findViewById(R.id.iv_player_close).performClick();
        assertEquals(View.GONE, main.playerView.getVisibility());
        assertTrue(SoundService.playerState.players.isEmpty());
    }
}
