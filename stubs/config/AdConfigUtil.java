// Replacement for the maker's config SDK store: one SharedPreferences file with the SDK's keys plus the remote config
// JSON that DownloadService fetched (key config_json), parsed once and cached so getString works without a Context.
package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.ads.consent.ConsentStatus;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigUtil {
    private static Context appContext;
    private static JSONObject config;

    public static SharedPreferences getPreferences(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getSharedPreferences("ad_sdk", Context.MODE_PRIVATE);
    }

    public static String loadConfigJson(Context context) {
        return getPreferences(context).getString("config_json", "");
    }

    public static synchronized void saveConfigJson(Context context, String json) {
        getPreferences(context).edit().putString("config_json", json).apply();
        config = null;
    }

    private static synchronized JSONObject config() {
        if (config == null && appContext != null) {
            try {
                String json = loadConfigJson(appContext);
                config = json.isEmpty() ? null : new JSONObject(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    public static String getString(String key, String def) {
        JSONObject json = config();
        return json != null ? json.optString(key, def) : def;
    }

    public static int getInt(Context context, String key, int def) {
        getPreferences(context);
        JSONObject json = config();
        return json != null ? json.optInt(key, def) : def;
    }

    public static String getConfigId(String prefix, String def) {
        JSONObject json = config();
        return json != null && json.has("config_id") ? prefix + json.optString("config_id") : def;
    }

    public static int getEeaStatus(Context context) {
        return getPreferences(context).getInt("eea_status", -1);
    }

    public static ConsentStatus getConsentStatus(Context context) {
        return ConsentStatus.valueOf(getPreferences(context).getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }

    public static void setConsentStatus(Context context, ConsentStatus status) {
        getPreferences(context).edit().putString("consent_status", status.name()).apply();
    }

    public static void setUpdateLaterCount(Context context, int count) {
        getPreferences(context).edit().putInt("update_later_count", count).apply();
    }

    /** 1 = later: the prompt returns after the later-count cycle; 0 = update: the count starts over. */
    public static void saveUpdateChoice(Context context, int choice) {
        setUpdateLaterCount(context, choice == 1 ? 1 : 0);
    }

    public static String getNoClickArea(Context context, String placement) {
        getPreferences(context);
        JSONObject json = config();
        JSONObject placementConfig = json != null ? json.optJSONObject(placement) : null;
        return placementConfig != null ? placementConfig.optString("no_click_area", "") : "";
    }

    public static boolean isBlocked(Context context, String text) {
        getPreferences(context);
        JSONObject json = config();
        JSONArray words = json != null ? json.optJSONArray("block_words") : null;
        for (int i = 0; words != null && i < words.length(); i++) {
            String word = words.optString(i);
            if (!word.isEmpty() && text.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
