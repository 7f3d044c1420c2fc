package ui.splash;

import com.tencent.shadow.core.runtime.ShadowActivity;

import java.util.Objects;

import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.splash.SplashActivity;

public final class SplashFinishRunnable implements Runnable {

    public final SplashActivity activity;

    public SplashFinishRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * Opens the main screen then finishes the splash so back does not return to it; does nothing
     * when the splash has already moved on.
     */
    @Override
    public final void run() {
        ShadowActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        Objects.requireNonNull(activity);
        MainActivity.start(activity);
        activity.finish();
    }
}
