package app.sound;

import java.util.Iterator;

import calmenix.rainsounds.sleepsounds.sounds.SoundService;

import audio.decrypt.SoundPlayer;

import org.greenrobot.eventbus.EventBus;

import events.TimerEvent;

public final class TimerTickRunnable implements Runnable {
    public final SoundService service;

    public TimerTickRunnable(SoundService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // When the timer runs out, playback stops, each player's volume is set back to its sound's
        // level, further ticks are cancelled and 0 is posted.
        // A negative value means no timer: the ticks stop and -1 is posted, and playback goes on;
        // the notification below then shows the no-timer state.
        if (this.service.timerSeconds < 0) {
            this.service.handler.removeCallbacks(this.service.timerTick);
            EventBus.getDefault().post(new TimerEvent(-1));
        } else if (this.service.timerSeconds == 0) {
            this.service.binder.stopAll();
            Iterator it = SoundService.playerState.players.iterator();
            while (it.hasNext()) {
                SoundPlayer player = (SoundPlayer) it.next();
                player.setVolume(player.sound.volume);
            }
            this.service.handler.removeCallbacks(this.service.timerTick);
            EventBus.getDefault().post(new TimerEvent(0));
        } else {
            // Posts the value after this tick's decrement, then schedules the next tick one second
            // later.
            EventBus.getDefault().post(new TimerEvent(this.service.timerSeconds - 1));
            this.service.handler.postDelayed(this.service.timerTick, 1000L);
            this.service.timerSeconds--;
        }
        int remaining = this.service.timerSeconds;
        // Fade the volume out over the last ten seconds.
        if (remaining <= 10 && remaining > 0) {
            Iterator it = SoundService.playerState.players.iterator();
            while (it.hasNext()) {
                SoundPlayer player = (SoundPlayer) it.next();
                // Scales the stored 0–100 volume by remaining/10. For example, volume 80 with 5
                // seconds left gives 0.8 × 5 / 10 = 0.4. The clamp keeps values above 100 within
                // the player's 0–1 range.
                float volume = (player.sound.volume / 100.0f) * remaining;
                float fadedVolume = volume / 10;
                if (fadedVolume < 0.0f) {
                    fadedVolume = 0.0f;
                } else if (fadedVolume > 1.0f) {
                    fadedVolume = 1.0f;
                }
                if (player.exoPlayer != null) {
                    player.exoPlayer.setVolume(fadedVolume);
                }
            }
        }
        SoundService soundService = this.service;
        // The notification is refreshed only while the service is not closing and something is
        // playing.
        if (!soundService.closing && SoundService.playerState.getPlayerCount() > 0) {
            soundService.updateNotification(soundService, SoundService.playerState.playlist);
        }
    }
}
