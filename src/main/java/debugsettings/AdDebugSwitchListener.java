/*
 * Saves the ad-debug switch state to preferences and copies it into AppConfig.debugAds.
 */
package debugsettings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import config.AppConfig;

import calmenix.rainsounds.sleepsounds.util.debug.DebugAdActivity;

import prefs.PrefsHelper;

public final class AdDebugSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugAdActivity activity;

    public AdDebugSwitchListener(DebugAdActivity debugAdActivity) {
        this.activity = debugAdActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences.Editor editor = PrefsHelper.getInstance(this.activity).prefs.edit();
        // apply() writes asynchronously; the static flag below takes effect at once.
        editor.putBoolean("pref_key_debasd", isChecked);
        editor.apply();
        AppConfig.debugAds = isChecked;
    }
}
