/*
 * Checks the sleep-timer screens against a SoundService bound in-process with one sound playing. A
 * preset duration counts down on the fake clock and stops playback. Off clears the countdown but
 * keeps the sound playing. The custom picker's result reaches the service. Timer values are read
 * back through the binder rather than from the screen.
 */
package calmenix.rainsounds.sleepsounds.fsounds.settime;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.xqyy.xqyy.sleep.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.mixer.SoundMixer;
import app.sound.SoundRegistry;
import calmenix.rainsounds.sleepsounds.sounds.SoundService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetTimeActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    SoundService service;
    SoundService.SoundBinder binder;
    SetTimeActivity activity;

    @Before
    public void bindAndOpen() {
        SoundMixer.getInstance(app);
        service = Robolectric.buildService(SoundService.class).create().get();
        binder = (SoundService.SoundBinder) service.onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SoundService.class), binder);
        // A copy of sound 101 is added so there is playback for the timer to stop.
        binder.addSound(SoundRegistry.sounds.get(101).copy());
        activity = Robolectric.buildActivity(SetTimeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void fifteenMinutesCountDownAndThenStopPlayback() {
        activity.findViewById(R.id.set_time_tv1).performClick();
        assertTrue(activity.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Three seconds of idling take four seconds off 900, so one tick lands as soon as the
        // 15-minute timer starts and then one per second.
        assertEquals(900 - 4, binder.getTimerSeconds());
        assertTrue(binder.isPlaying());
        ShadowLooper.idleMainLooper(900, TimeUnit.SECONDS);
        assertEquals(0, binder.getTimerSeconds());
        assertFalse(binder.isPlaying());
        // Reaching zero removes the players as well as pausing them.
        assertEquals(0, SoundService.playerState.getPlayerCount());
    }

    /** Off while a timer runs: playback goes on and the notification leaves its countdown. */
    @Test
    public void offDropsTheCountdownFromTheNotification() {
        activity.findViewById(R.id.set_time_tv1).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // A second SetTimeActivity is opened, as the user would open it again, to pick Off while
        // the first timer runs.
        Robolectric.buildActivity(SetTimeActivity.class).setup().get().findViewById(R.id.set_time_off_tv).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(binder.isPlaying());
        // The foreground notification is rebuilt with the layout that has no countdown.
        assertEquals(R.layout.layout_notification_playing_sounds_no_timing,
                shadowOf(service).getLastForegroundNotification().contentView.getLayoutId());
    }

    @Test
    public void customOneHourThirtyComesBackAs5400Seconds() {
        activity.findViewById(R.id.set_time_custom_tv).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        SetCustomTimeActivity custom = Robolectric.buildActivity(SetCustomTimeActivity.class, request).setup().get();
        custom.hourPicker.setValue(1);
        // Only the hour is set, and 5400 = 1 × 3600 + 30 × 60, so the minute picker must start at
        // 30.
        custom.findViewById(R.id.save_view).performClick();
        ShadowActivity result = shadowOf(custom);
        assertEquals(5400, result.getResultIntent().getIntExtra("extra_set_timer", 0));

        shadowOf(activity).receiveResult(request, result.getResultCode(), result.getResultIntent());
        // No looper time passes after the result is delivered, so the timer still reads its full
        // 5400.
        assertEquals(5400, binder.getTimerSeconds());
    }
}
