// Stand-in for the Google consent SDK: no consent server here, so it reports the status the app stored (UNKNOWN until
// the app sets one) and, as offline, that the user's location is unknown.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import config.AdConfigUtil;

public class ConsentInformation {
    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    /**
     * publisherIds is ignored here; the consent SDK sends them to its server.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(AdConfigUtil.getConsentStatus(context)));
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
