package purchase;

import com.android.billing.data.PurchaseData;
import com.android.billing.data.SkuData;
import com.android.billing.data.SkuDetail;

import java.util.ArrayList;
import java.util.List;

import iap.manager.SkuLists;

/**
 * The app's purchase state, in memory: the owned products and the store's product details. The billing side is the
 * source of truth; it is read again at every launch (QueryPurchaseCallback) and after each purchase
 * (PurchaseCallback).
 */
public final class PurchaseDataUtil {

    /**
     * Replaced as a whole, never changed in place.
     */
    private static PurchaseData purchaseData = new PurchaseData(new ArrayList<>());
    private static final SkuData skuData = new SkuData();

    /**
     * Every method locks the class, so no reader sees a half-made update.
     */
    public static synchronized SkuDetail getSkuDetail(String sku) {
        return skuData.getSkuDetail(sku);
    }

    public static synchronized void putSkuDetails(List<SkuDetail> details) {
        for (SkuDetail detail : details) {
            // Keyed by sku, so a repeated sku keeps the latest detail.
            skuData.getSkuDetailMap().put(detail.getSku(), detail);
        }
    }

    public static synchronized void addPurchase(String sku) {
        // Owned skus are skipped, so this path adds no duplicates.
        if (!purchaseData.isPurchased(sku)) {
            List<String> list = new ArrayList<>(purchaseData.getPurchaseList());
            list.add(sku);
            purchaseData = new PurchaseData(list);
        }
    }

    /** Restore: the store's owned products replace the held ones, so an expired subscription drops out. */
    public static synchronized void setPurchases(List<String> skus) {
        // Copied, so later changes to the caller's list do not reach the held state.
        purchaseData = new PurchaseData(new ArrayList<>(skus));
    }

    /** Premium = one of the app's own products is owned. */
    public static synchronized boolean isPremium() {
        for (String sku : purchaseData.getPurchaseList()) {
            // Skus outside the app's two lists are held but do not count toward premium.
            if (SkuLists.subscriptionSkus.contains(sku) || SkuLists.inAppSkus.contains(sku)) {
                return true;
            }
        }
        return false;
    }
}
