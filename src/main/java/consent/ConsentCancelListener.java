package consent;

import android.content.Context;
import android.content.DialogInterface;

import com.google.ads.consent.ConsentStatus;

import config.AdConfigUtil;

/**
 * Response to cancel action.
 */
public final class ConsentCancelListener implements DialogInterface.OnCancelListener {

    public final Context context;

    public ConsentCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog gives no consent, so ads are not personalized.
        AdConfigUtil.setConsentStatus(context, ConsentStatus.NON_PERSONALIZED);
        try {
            dialog.dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
