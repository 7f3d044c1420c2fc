/*
 * Drives the splash from splash-ad events. A loaded ad is shown at once on this activity. Closing
 * the ad, a failed result or a load failure each open the main screen and finish the splash. None
 * of these checks whether the splash is already finishing, so each one acts whenever it fires.
 */
package ui.splash;

import java.util.Objects;

import app.ads.SplashAdManager;
import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.splash.SplashActivity;

public class SplashAdLoadListener implements SplashAdManager.Listener {

    public final SplashActivity activity;

    public SplashAdLoadListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAdLoaded() {
        SplashAdManager.getInstance().show(this.activity);
    }


    @Override
    public void onAdClosed() {
        SplashActivity activity = this.activity;
        Objects.requireNonNull(activity);
        MainActivity.start(activity);
        this.activity.finish();
    }


    @Override
    public void onAdResult(boolean success) {
        // A successful result does nothing here and leaves navigation to onAdClosed.
        if (!success) {
            SplashActivity activity = this.activity;
            Objects.requireNonNull(activity);
            MainActivity.start(activity);
            this.activity.finish();
        }
    }


    @Override
    public void onAdFailed() {
        SplashActivity activity = this.activity;
        Objects.requireNonNull(activity);
        MainActivity.start(activity);
        this.activity.finish();
    }
}
