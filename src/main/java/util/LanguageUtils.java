package util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.SharedPreferences;

import java.util.Locale;

import prefs.PrefsHelper;

/** The app language chosen on the debug screen; index 0 follows the system. */
public class LanguageUtils {
    public static final String[] languages = {"System", "English", "中文"};
    /**
     * This array runs parallel to languages, so one index picks both the label and the locale. The
     * null at 0 is never applied; setLanguage reads the system locale instead.
     */
    private static final Locale[] locales = {null, Locale.ENGLISH, Locale.SIMPLIFIED_CHINESE};

    /** Stores the index under "pref_key_app_lan_index" and applies its locale to the context. */
    public static void setLanguage(Context context, int index) {
        // An out-of-range index falls back to 0, and that 0 is the value stored.
        if (index < 0 || index >= locales.length) {
            index = 0;
        }
        SharedPreferences.Editor editor = PrefsHelper.getInstance(context).prefs.edit();
        editor.putInt("pref_key_app_lan_index", index);
        editor.apply();
        // Index 0 takes the device locale from Resources.getSystem(), which updateConfiguration
        // below does not change.
        Locale locale = index == 0 ? Resources.getSystem().getConfiguration().locale : locales[index];
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
