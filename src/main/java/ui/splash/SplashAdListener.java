package ui.splash;

import com.tencent.shadow.core.runtime.ShadowActivity;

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
    public void loadAd() {

    }


    /**
     * Closing the ad leads to the main screen and ends the splash.
     */
    @Override
    public void onAdClosed() {
        SplashActivity activity = this.activity;
        int code = SplashActivity.DEFAULT_CODE;
        Objects.requireNonNull(activity);
        MainActivity.start(activity);
        ((ShadowActivity) this.activity).finish();
    }


    @Override
    public void onAdResult(boolean success) {
        // Only a failed result navigates; on success the splash waits for onAdClosed.
        if (!success) {
            SplashActivity activity = this.activity;
            int code = SplashActivity.DEFAULT_CODE;
            Objects.requireNonNull(activity);
            MainActivity.start(activity);
            ((ShadowActivity) this.activity).finish();
        }
    }


    /**
     * Any failure also leaves for the main screen, so the splash never stalls on an ad.
     */
    @Override
    public void onAdFailed() {
        SplashActivity activity = this.activity;
        int code = SplashActivity.DEFAULT_CODE;
        Objects.requireNonNull(activity);
        MainActivity.start(activity);
        ((ShadowActivity) this.activity).finish();
    }
}
