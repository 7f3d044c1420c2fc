/*
 * Sets up ad consent, a background refresh and an in-app update prompt from a host activity, and
 * caches two ad preferences. init stores the params and records the app version. It starts
 * DownloadService when the refresh interval has passed or the version changed, then checks the
 * AdMob publisher id and the build_time resource. It asks the consent SDK for an update when the
 * EEA status is unknown, and may show an update dialog built from stored JSON. The caches and
 * flags are static, so every caller shares them.
 */
package consent;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import app.dialog.UpdateDialogHelper;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.tencent.shadow.core.runtime.ShadowActivity;
import com.xqyy.xqyy.sleep.R;

import util.PackageUtil;

import java.util.Locale;

import logging.AppLogger;
import ltd.sd.common.core.service.DownloadService;

import org.json.JSONObject;

import config.AdConfigUtil;
import config.ConfigFactory;

/**
 * Manage Consent permissions.
 */
public class ConsentManager {

    public static boolean initialized;
    public static int versionCode;
    public static ConfigFactory promoterParams;
    public static boolean updateRequired;

    /**
     * -1 means not yet read; once a cache holds 0 or 1, the helpers below return it without
     * reading preferences again, so later preference changes go unseen until the cache is set back
     * to -1.
     */
    public static int nonPersonalizedCache = -1;
    public static int muteCache = -1;

    public static boolean isNonPersonalized(Context context) {
        if (nonPersonalizedCache == -1) {
            nonPersonalizedCache = AdConfigUtil.getConsentStatus(context) == ConsentStatus.NON_PERSONALIZED ? 1 : 0;
        }
        return nonPersonalizedCache == 1;
    }

    public static boolean isMuted(Context context) {
        if (muteCache == -1) {
            // Muted if the local mute_voice flag is set or the stored isMuted value is exactly 1;
            // for example isMuted 2 on its own counts as not muted.
            boolean local = AdConfigUtil.getPreferences(context).getBoolean("mute_voice", false);
            muteCache = local || AdConfigUtil.getInt(context, "isMuted", 0) == 1 ? 1 : 0;
        }
        return muteCache == 1;
    }

    /**
     * Initial SDK params.
     */
    public static class PromoterParams {

        /**
         * Compared with the stored app_version_code; a mismatch forces the service start in init.
         */
        public int versionCode;
        /**
         * An empty string keeps the previously stored server_url.
         */
        public String serverUrl;
        /**
         * Must be non-empty or init throws.
         */
        public String adMobPubId;

    }

    /**
     * Initial SDK.
     */
    public static void init(ShadowActivity activity, PromoterParams params) {
        Context context = activity.getApplicationContext();
        ConsentManager.initialized = false;
        versionCode = params.versionCode;
        String serverUrl = params.serverUrl;

        if (!serverUrl.equals("")) {
            AdConfigUtil.getPreferences(context).edit().putString("server_url", serverUrl).apply();
        }

        AdConfigUtil.getPreferences(context).edit().putInt("request_version", 2).apply();
        AdConfigUtil.getPreferences(context).edit().putString("extends_request_data", null).apply();

        ConsentManager.updateRequired = false;
        boolean isDirty = false;
        try {
            int local = AdConfigUtil.getPreferences(context).getInt("app_version_code", 0);
            // A changed version is saved and marks the state dirty, so the service starts below
            // even before the interval has passed.
            if (local != versionCode) {
                AdConfigUtil.getPreferences(context).edit().putInt("app_version_code", versionCode).apply();
                isDirty = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            long currentTime = System.currentTimeMillis();
            long last_post_time = AdConfigUtil.getPreferences(context).getLong("last_post_time", 0);
            int updateInterval = AdConfigUtil.getPreferences(context).getInt("update_interval", 5);
            // Due once the last post is older than update_interval days (86400000 ms each) or on a
            // version change; with the default interval 5 and last_post_time 0 it is always due,
            // and after a post at T it waits until past T + 432000000 ms.
            if ((currentTime - (last_post_time + (updateInterval * 86400000L))) > 0 || isDirty) {
                Intent intent = new Intent(context, DownloadService.class);
                context.startService(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // These checks run after preferences are written and the service may have started, so a
        // missing id or build_time still leaves those effects in place.
        if (TextUtils.isEmpty(params.adMobPubId)) {
            throw new IllegalArgumentException("Please set main admob_pub_id in PromoterParams.");
        }

        if (context.getResources().getInteger(R.integer.build_time) == 0) {
            throw new IllegalArgumentException("Please set build_time in app build.gradle.");
        }

        String adMobPubId = params.adMobPubId;

        try {

            int eea_status = AdConfigUtil.getEeaStatus(context);
            // Only an unknown status sends a request; on success ConsentUpdateListener stores
            // eea_status as 0 or 1, and on failure it only logs.
            if (eea_status == -1) {
                AppLogger.getInstance().log(context, "Consent:request");
                ConsentInformation consentInformation = ConsentInformation.getInstance(context);
                consentInformation.requestConsentInfoUpdate(new String[]{adMobPubId}, new ConsentUpdateListener(context));
            }

        } catch (Throwable e) {
            AppLogger.getInstance().logError(context, e);
        }


        UpdateDialogHelper updateDialogHelper = new UpdateDialogHelper();
        boolean isRequired = ConsentManager.updateRequired;

        // update_later_count gates the prompt: 0 or 6 checks for an update, other values below 7
        // go up by one, and 7 or more do nothing; for example 3 becomes 4 and no dialog shows this
        // time.
        int count = AdConfigUtil.getPreferences(activity).getInt("update_later_count", 0);
        if (count == 0 || count == 6) {

            String value = AdConfigUtil.getPreferences(activity).getString("updateinfoCode", "");
            if (value != null && !value.equals("")) {
                try {

                    JSONObject jsonObject = new JSONObject(value);
                    // On API 30 and above the installed-package check is skipped; below that the
                    // dialog can show only if the named package is missing. A missing JSON key
                    // throws and is logged.
                    if (Build.VERSION.SDK_INT >= 30 || !PackageUtil.isAppInstalled(activity, jsonObject.getString("package"))) {
                        int type = jsonObject.getInt("type");
                        if (type == 1 || type == 3) {

                            int update_ver = jsonObject.getInt("update_ver");
                            int local_ver = AdConfigUtil.getPreferences(activity).getInt("update_version", 0);
                            // Shows only for an update_ver newer than the stored update_version;
                            // for example 12 against 11 shows, 11 against 11 does not.
                            if (update_ver > local_ver) {
                                String url_market = jsonObject.optString("url_market");
                                String info = jsonObject.optString("info");
                                String title = jsonObject.optString("title");
                                updateDialogHelper.showUpdateDialog(activity, url_market, title, info, update_ver, isRequired);

                            }

                        }

                    }

                } catch (Throwable e) {
                    AppLogger.getInstance().logError(activity, e);
                }
            }
        } else if (count < 7) {
            AdConfigUtil.setUpdateLaterCount(activity, count + 1);
        }


    }


    /**
     * Builds ?lang=language_country from the current locale: English in the US gives ?lang=en_US,
     * a locale without a country gives ?lang=en, and no language gives an empty string.
     */
    public static String getLanguageQuery(Context context) {
        String languageQuery = "";
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale != null) {
            String language = locale.getLanguage();
            if (!TextUtils.isEmpty(language)) {

                String country = locale.getCountry();
                if (!TextUtils.isEmpty(country)) {
                    language = language + "_" + country;
                }

                languageQuery = "?lang=" + language;
            }
        }
        return languageQuery;
    }


}
