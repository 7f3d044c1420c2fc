/*
 * Handles the main debug switch: saves the state, sets AppConfig.isDebug, mirrors it onto a second
 * switch, then has the activity update the subscription control's alpha.
 */
package debugsettings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import config.AppConfig;

import calmenix.rainsounds.sleepsounds.util.debug.DebugActivity;

import prefs.PrefsHelper;

public final class DebugSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugActivity activity;
    public final SwitchCompat switchCompat;

    public DebugSwitchListener(DebugActivity activity, SwitchCompat switchCompat) {
        this.activity = activity;
        this.switchCompat = switchCompat;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences.Editor editor = PrefsHelper.getInstance(this.activity).prefs.edit();
        editor.putBoolean("pref_key_is_debug", isChecked);
        editor.apply();
        // SubscribeSwitchListener only acts while this flag is set, so it must change before that
        // switch is used.
        AppConfig.isDebug = isChecked;
        this.switchCompat.setChecked(isChecked);
        this.activity.updateSubscribeAlpha();
    }
}
