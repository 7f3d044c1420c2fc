package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's one preferences file: the default SharedPreferences, the same file BaseApp watches.
 */
public class PrefsHelper {
    public final SharedPreferences prefs;

    private PrefsHelper(Context context) {
        // Uses the application context, so a helper made from an activity keeps no activity alive.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /** The platform keeps one SharedPreferences object per file, so every instance shares it. */
    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }

    /** Stored under "pref_key_rut", which SoundMixer.loadPrefs reads back. */
    public void setRepeatType(int repeatType) {
        prefs.edit().putInt("pref_key_rut", repeatType).apply();
    }

    public void setPremium(boolean premium) {
        // apply saves in the background, while readers in this process see the new value at once.
        prefs.edit().putBoolean("pref_key_premium", premium).apply();
    }
}
