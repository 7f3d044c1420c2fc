/*
 * Handles the result of the consent info request started in ConsentManager.init. It logs each
 * outcome and turns the SDK's location answer into the stored eea_status flag that init later
 * checks.
 */
package consent;

import android.content.Context;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import logging.AppLogger;
import config.AdConfigUtil;

/**
 * Response to consent update.
 */
public final class ConsentUpdateListener implements ConsentInfoUpdateListener {

    public final Context context;

    public ConsentUpdateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        AppLogger.getInstance().log(context, "Consent:" + consentStatus.name() + "#" + ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown());
        // In the EEA or unknown stores 0, outside stores 1, so any successful answer replaces an
        // unknown status and stops init from requesting again.
        if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
            AdConfigUtil.getPreferences(context).edit().putInt("eea_status", 0).apply();
        } else {
            AdConfigUtil.getPreferences(context).edit().putInt("eea_status", 1).apply();
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        // A failure stores nothing, so the status stays unknown and the next init requests again.
        AppLogger.getInstance().log(context, "Consent:" + errorDescription);
    }

}
