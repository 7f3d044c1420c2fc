/*
 * Handles a multi-choice dialog on the debug ad screen. Each toggle updates the shared checked
 * array and rebuilds a bracketed list of the checked item labels. The list goes into one of four
 * static strings on DebugAdActivity, chosen by configName, and the activity's hints are refreshed.
 * All four strings are then copied into AppConfig and written to preferences.
 */
package debugsettings;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import config.AppConfig;

import calmenix.rainsounds.sleepsounds.util.debug.DebugAdActivity;

import prefs.PrefsHelper;

public final class AdConfigListener implements DialogInterface.OnMultiChoiceClickListener {
    public final DebugAdActivity activity;
    public final boolean[] checked;
    public final String[] items;
    public final String configName;

    public AdConfigListener(DebugAdActivity debugAdActivity, boolean[] checked, String[] items, String configName) {
        this.activity = debugAdActivity;
        this.checked = checked;
        this.items = items;
        this.configName = configName;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index, boolean isChecked) {
        // checked is indexed in step with items and changed in place, so the caller's array tracks
        // the dialog state.
        checked[index] = isChecked;

        // Build a "[a,b,c]" list of the checked items.
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < items.length; i++) {
            if (checked[i]) {
                builder.append(items[i]);
                builder.append(",");
            }
        }
        // Drops the trailing comma: with items a, b, c and a and c checked the result is "[a,c]".
        // With none checked the builder ends in '[', so it becomes "[]".
        if (builder.length() >= 1 && builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder.append("]");

        // An unrecognised configName changes none of the four strings, but the hints and all four
        // preference keys are still rewritten below.
        if (configName.equals("CardAds Config")) {
            DebugAdActivity.cardAdsConfig = builder.toString();
        } else if (configName.equals("BannerAds Config")) {
            DebugAdActivity.bannerAdsConfig = builder.toString();
        } else if (configName.equals("FullAds Config")) {
            DebugAdActivity.fullAdsConfig = builder.toString();
        } else if (configName.equals("RewardAds Config")) {
            DebugAdActivity.rewardAdsConfig = builder.toString();
        }
        this.activity.refreshHints();

        String fullAds = DebugAdActivity.fullAdsConfig;
        String bannerAds = DebugAdActivity.bannerAdsConfig;
        String cardAds = DebugAdActivity.cardAdsConfig;
        String rewardAds = DebugAdActivity.rewardAdsConfig;
        AppConfig.fullAdsConfig = fullAds;
        AppConfig.bannerAdsConfig = bannerAds;
        AppConfig.cardAdsConfig = cardAds;
        AppConfig.rewardAdsConfig = rewardAds;

        // All four keys are rewritten on every click, each through its own editor. apply() writes
        // asynchronously, while AppConfig above is already updated.
        SharedPreferences.Editor fullEditor = PrefsHelper.getInstance(this.activity).prefs.edit();
        fullEditor.putString("pref_key_de_ful", fullAds);
        fullEditor.apply();
        SharedPreferences.Editor bannerEditor = PrefsHelper.getInstance(this.activity).prefs.edit();
        bannerEditor.putString("pref_key_de_ban", bannerAds);
        bannerEditor.apply();
        SharedPreferences.Editor cardEditor = PrefsHelper.getInstance(this.activity).prefs.edit();
        cardEditor.putString("pref_key_de_ca", cardAds);
        cardEditor.apply();
        SharedPreferences.Editor rewardEditor = PrefsHelper.getInstance(this.activity).prefs.edit();
        rewardEditor.putString("pref_key_de_vi", rewardAds);
        rewardEditor.apply();
    }
}
