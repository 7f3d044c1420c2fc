package purchase;

import android.util.Log;

import com.android.billing.data.SkuDetail;

import java.util.List;

import billing.BillingManager;

/**
 * Receives the store's product details queried at launch ("inapp" and "subs") and keeps them for the prices and
 * the purchase flow.
 */
public class InAppSkuListener implements BillingManager.SkuDetailsListener {

    @Override
    public void onSkuDetails(List<SkuDetail> details) {
        // Merged by sku: a later answer replaces the same product and adds new ones.
        PurchaseDataUtil.putSkuDetails(details);
    }

    @Override
    public void onFailed(String message) {
        // A failure keeps any details already held.
        Log.i("InAppSkuListener", "querySkuDetails failed: " + message);
    }
}
