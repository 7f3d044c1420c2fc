package app.mixer;

import android.content.Context;
import android.text.TextUtils;

import config.AdConfigUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {

    public static boolean configPending = true;

    public static int splashShowTime = 4 * 1000;
    public static int splashAdInterval = 10;
    public static int exitAppAdInterval = 8;
    public static int showRate;
    public static int splashAdRate = 50;

    public static String configId;

    public static void loadAdConfig(Context context) {
        configId = AdConfigUtil.getConfigId("", "");
        if (!configPending) {
            return;
        }
        String adConfig = AdConfigUtil.loadConfigJson(context);
        if(TextUtils.isEmpty(adConfig)){
            return;
        }
            configPending = false;
        try {
            JSONObject adConfigObj = new JSONObject(adConfig);
            String key = "full_screen_ad_config";
            if (adConfigObj.has(key)) {
                JSONObject fullScreenObj = adConfigObj.getJSONObject(key);

                String splashTimeKey = "splash_show_time";
                String splashRateKey = "splash_show_ad_rate";
                String splashInterKey = "splash_show_ad_interval";
                String exitInterKey = "exit_app_show_ad_interval";

                if (fullScreenObj.has(splashTimeKey)) {
                    splashShowTime = fullScreenObj.getInt(splashTimeKey);
                }

                if (fullScreenObj.has(splashRateKey)) {
                    splashAdRate = fullScreenObj.getInt(splashRateKey);
                }
                if (fullScreenObj.has(splashInterKey)) {
                    splashAdInterval = fullScreenObj.getInt(splashInterKey);
                }
                if (fullScreenObj.has(exitInterKey)) {
                    exitAppAdInterval = fullScreenObj.getInt(exitInterKey);
                }
            }

            String rateKey = "show_rate";
            if (adConfigObj.has(rateKey)) {
                showRate = adConfigObj.getInt(rateKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
