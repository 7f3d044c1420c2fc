package premium;

import app.listener.BillingListener;
import calmenix.rainsounds.sleepsounds.subscribe.PremiumActivity;

/**
 * Result of the premium screen's Continue: the billing popups of BillingListener; a purchase closes the screen.
 */
public class PurchaseResultListener extends BillingListener {

    public PurchaseResultListener(PremiumActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess() {
        // The base popups run first, then the premium screen closes.
        super.onSuccess();
        activity.finish();
    }
}
