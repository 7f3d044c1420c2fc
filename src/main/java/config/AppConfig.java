package config;

import android.content.SharedPreferences;

import org.greenrobot.eventbus.EventBus;

import appcontext.AppContextHolder;
import events.RefreshEvent;
import prefs.PrefsHelper;

/**
 * Debug flags; BaseApplication loads them from the preferences at start, the debug screens
 * change them through the setters, which store them under the same keys.
 */
public class AppConfig {
    public static boolean isDebug;
    public static boolean debugSubscribe;
    public static boolean debugAds;
    // Nothing turns this off; the saved language is applied to every screen.
    public static boolean useLanguage = true;
    /**
     * Ad configs as text, "[]" until something assigns them.
     */
    public static String fullAdsConfig = "[]";
    public static String bannerAdsConfig = "[]";
    public static String cardAdsConfig = "[]";
    public static String rewardAdsConfig = "[]";

    public static void setDebugEnabled(boolean enabled) {
        isDebug = enabled;
        save("pref_key_is_debug", enabled);
    }

    public static void setSubscribeEnabled(boolean enabled) {
        debugSubscribe = enabled;
        save("pref_key_debsusc", enabled);
        // Only turning it on posts a refresh; turning it off does not refresh open screens.
        if (enabled) {
            EventBus.getDefault().post(new RefreshEvent());
        }
    }

    public static void setDebugAdEnabled(boolean enabled) {
        debugAds = enabled;
        save("pref_key_debasd", enabled);
    }

    private static void save(String key, boolean value) {
        // Requires AppContextHolder.appContext to be set already.
        SharedPreferences.Editor editor = PrefsHelper.getInstance(AppContextHolder.appContext).prefs.edit();
        editor.putBoolean(key, value);
        // apply writes in the background; the static field already holds the new value.
        editor.apply();
    }
}
