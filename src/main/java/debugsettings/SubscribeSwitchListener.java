/*
 * Handles the debug subscription switch. Only while AppConfig.isDebug is set does it save the new
 * value to preferences and AppConfig.debugSubscribe, posting RefreshEvent when switched on. In
 * every case the switch is then reset to the stored value.
 */
package debugsettings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import config.AppConfig;

import events.RefreshEvent;

import calmenix.rainsounds.sleepsounds.util.debug.DebugActivity;

import prefs.PrefsHelper;

import org.greenrobot.eventbus.EventBus;

public final class SubscribeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugActivity activity;
    public final SwitchCompat switchCompat;

    public SubscribeSwitchListener(DebugActivity activity, SwitchCompat switchCompat) {
        this.activity = activity;
        this.switchCompat = switchCompat;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The subscription override can only be changed while debug mode is on.
        if (AppConfig.isDebug) {
            SharedPreferences.Editor editor = PrefsHelper.getInstance(this.activity).prefs.edit();
            editor.putBoolean("pref_key_debsusc", isChecked);
            editor.apply();
            AppConfig.debugSubscribe = isChecked;
            // Only switching on posts RefreshEvent; switching off just stores the value.
            if (isChecked) {
                EventBus.getDefault().post(new RefreshEvent());
            }
            this.switchCompat.setChecked(AppConfig.debugSubscribe);
        }
        // With debug off this undoes the user's toggle. setChecked re-enters this listener only if
        // the state changes, and that second call sets the same value and stops.
        this.switchCompat.setChecked(AppConfig.debugSubscribe);
    }
}
