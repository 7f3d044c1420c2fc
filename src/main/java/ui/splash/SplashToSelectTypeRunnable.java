/*
 * Moves from the splash to the type selection screen with a fade. The splash is finished, so back
 * does not return to it.
 */
package ui.splash;

import android.content.Intent;

import com.tencent.shadow.core.runtime.ShadowActivity;
import com.xqyy.xqyy.sleep.R;

import java.util.Objects;

import calmenix.rainsounds.sleepsounds.splash.SelectTypeActivity;
import calmenix.rainsounds.sleepsounds.splash.SplashActivity;

public final class SplashToSelectTypeRunnable implements Runnable {

    public final SplashActivity activity;

    public SplashToSelectTypeRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        ShadowActivity activity = this.activity;
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, SelectTypeActivity.class));
        // Called right after startActivity so the fade applies to this transition.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        activity.finish();
    }
}
