package ui.splash;

import java.util.Objects;

import app.ads.SplashAdManager;
import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.splash.SplashActivity;

public class SplashAdListener implements SplashAdManager.Listener {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * Loading is not triggered from this callback; the splash only reacts to ad outcomes.
     */
    @Override
    public void onAdLoaded() {

    }


    /**
     * Closing the ad leads to the main screen and ends the splash; once the splash has moved on,
     * as when the ad is shown later over the main screen, nothing more is started.
     */
    @Override
    public void onAdClosed() {
        if (this.activity.isFinishing()) {
            return;
        }
        SplashActivity activity = this.activity;
        Objects.requireNonNull(activity);
        MainActivity.start(activity);
        this.activity.finish();
    }


    @Override
    public void onAdResult(boolean success) {
        // Only a failed result navigates, and only while the splash is still the current screen; on
        // success the splash waits for onAdClosed.
        if (!success && !this.activity.isFinishing()) {
            SplashActivity activity = this.activity;
            Objects.requireNonNull(activity);
            MainActivity.start(activity);
            this.activity.finish();
        }
    }


    /**
     * Any failure also leaves for the main screen, so the splash never stalls on an ad; a splash
     * that has already left starts nothing.
     */
    @Override
    public void onAdFailed() {
        if (this.activity.isFinishing()) {
            return;
        }
        SplashActivity activity = this.activity;
        Objects.requireNonNull(activity);
        MainActivity.start(activity);
        this.activity.finish();
    }
}
