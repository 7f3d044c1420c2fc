/*
 * Application class that adds startup setup to the logging base. It resets the consent state,
 * enables the config manager, and registers the subscription and one-off purchase product ids. It
 * then copies debug switches and ad configuration strings from stored preferences into static
 * AppConfig fields.
 */
package calmenix.rainsounds.sleepsounds.base;

import android.content.Context;

import config.AppConfig;

import iap.manager.SkuLists;

import consent.ConsentManager;

import prefs.PrefsHelper;

import config.ConfigFactory;
import config.ConfigManager;

public class BaseApplication extends BaseApp {

    public BaseApplication() {
        super(0);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any Throwable in this setup is printed and swallowed, so startup still reaches the
        // preference reads below if consent, config or product registration fails.
        try {
            ConsentManager.initialized = false;
            ConfigManager instance = ConfigManager.getInstance();
            instance.enabled = true;
            ConsentManager.promoterParams = ConfigFactory.create(null);
            registerProductIds();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Each value falls back to false or the string "[]" when its key was never stored, so a
        // fresh install starts with debug off and those defaults.
        AppConfig.isDebug = PrefsHelper.getInstance(this).prefs.getBoolean("pref_key_is_debug", false);
        AppConfig.debugSubscribe = PrefsHelper.getInstance(this).prefs.getBoolean("pref_key_debsusc", false);
        AppConfig.debugAds = PrefsHelper.getInstance(this).prefs.getBoolean("pref_key_debasd", false);
        AppConfig.fullAdsConfig = PrefsHelper.getInstance(this).prefs.getString("pref_key_de_ful", "[]");
        AppConfig.bannerAdsConfig = PrefsHelper.getInstance(this).prefs.getString("pref_key_de_ban", "[]");
        AppConfig.cardAdsConfig = PrefsHelper.getInstance(this).prefs.getString("pref_key_de_ca", "[]");
        AppConfig.rewardAdsConfig = PrefsHelper.getInstance(this).prefs.getString("pref_key_de_vi", "[]");
    }

    /**
     * Adds the two subscription ids and the lifetime id to the shared lists only when absent, so
     * repeated calls leave each list free of duplicates.
     */
    public final void registerProductIds() {
        SkuLists skuLists = SkuLists.INSTANCE;
        String[] strArr = new String[]{
                "com.xqyy.xqyy.sleep.premium.monthly",
                "com.xqyy.xqyy.sleep.premium.yearly"
        };
        for (String str : strArr) {
            if (!SkuLists.subscriptionSkus.contains(str)) {
                SkuLists.subscriptionSkus.add(str);
            }
        }
        skuLists = SkuLists.INSTANCE;
        strArr = new String[]{
                "com.xqyy.xqyy.sleep.premium.lifetime"
        };
        for (String str : strArr) {
            if (!SkuLists.inAppSkus.contains(str)) {
                SkuLists.inAppSkus.add(str);
            }
        }
    }
}
