/*
 * Handles a click that records PERSONALIZED consent and then closes the dialog it was built with.
 * The status is saved before dismissal, so it stays recorded even if dismissing fails.
 */
package consent;

import android.content.Context;
import android.view.View;

import com.google.ads.consent.ConsentStatus;

import config.AdConfigUtil;

/**
 * Response to click action.
 */
public final class ConsentPersonalizedClickListener implements View.OnClickListener {

    public final Context context;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ConsentPersonalizedClickListener(Context context, androidx.appcompat.app.AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AdConfigUtil.setConsentStatus(context, ConsentStatus.PERSONALIZED);
        // A failure to dismiss is printed and swallowed, so the click never throws back into the
        // view.
        try {
            dialog.dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
