/*
 * Transformer that takes a Boolean and, if the matching TimeUtils check passes, saves the current
 * time in a static TimeUtils field and in SharedPreferences, then finishes the activity. true uses
 * the exit-ad check, field and key, and false uses the splash-ad check, field and key. If the
 * check fails, nothing is stored and the activity stays open.
 */
package app.listener;

import android.content.SharedPreferences;

import androidx.lifecycle.TimeUtils;

import java.util.Objects;

import com.tencent.shadow.core.runtime.ShadowActivity;
import functional.Transformer;
import prefs.PrefsHelper;

public final class ConsentCallback implements Transformer {
    public final ShadowActivity activity;

    @Override
    public final Object invoke(Object obj) {
        ShadowActivity activity = this.activity;
        // A null argument throws a NullPointerException when it is unboxed in the if below.
        Boolean adShown = (Boolean) obj;
        Objects.requireNonNull(activity);
        // Store the time of the answer and close the activity
        if (adShown) {
            // Ad-shown path: stored and finished only if this check passes.
            if (TimeUtils.canShowExitAd(activity)) {
                // The static field is set first and then read back into the local that gets
                // written, so memory and preferences hold the same timestamp.
                TimeUtils.lastExitAdTime = System.currentTimeMillis();
                PrefsHelper prefsHelper = PrefsHelper.getInstance(activity);
                long exitAdTime = TimeUtils.lastExitAdTime;
                SharedPreferences.Editor edit = prefsHelper.prefs.edit();
                edit.putLong("pref_key_esasase", exitAdTime);
                // apply() writes in the background, so finish() below does not wait for the disk
                // write.
                edit.apply();
                activity.finish();
            }
        } else if (TimeUtils.canShowSplashAd(activity)) {
            TimeUtils.lastSplashAdTime = System.currentTimeMillis();
            PrefsHelper prefsHelper = PrefsHelper.getInstance(activity);
            long splashAdTime = TimeUtils.lastSplashAdTime;
            SharedPreferences.Editor edit = prefsHelper.prefs.edit();
            edit.putLong("pref_key_saset", splashAdTime);
            edit.apply();
            activity.finish();
        }
        return null;
    }

    public ConsentCallback(ShadowActivity activity) {
        this.activity = activity;
    }
}
