/*
 * Runnable that asks SplashAdManager for an ad on the given MainActivity, but only when
 * TimeUtils.canShowExitAd allows it.
 */
package app.listener;

import androidx.lifecycle.TimeUtils;

import java.util.Objects;

import calmenix.rainsounds.sleepsounds.MainActivity;
import app.ads.SplashAdManager;

public final class ShowAdTask implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        // The gate is the exit-ad timing check, even though the request goes to SplashAdManager.
        if (TimeUtils.canShowExitAd(mainActivity)) {
            SplashAdManager instance = SplashAdManager.getInstance();
            Objects.requireNonNull(instance);
            instance.requestAd(mainActivity, false, null);
        }
    }

    public ShowAdTask(MainActivity activity) {
        this.activity = activity;
    }
}
