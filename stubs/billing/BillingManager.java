// Stand-in for the maker's billing wrapper over Google Play Billing (billing.BillingManager), which can't be had.
// It answers unpaid: no product details, no purchase owned, a purchase flow that ends unpaid. Only a test's own
// call to setOwnedSkusForTest makes it report products owned (the restore at the next launch then reads them).
package billing;

import android.app.Activity;
import android.content.Context;

import com.tencent.shadow.core.runtime.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.android.billing.data.SkuDetail;
import listener.PurchaseListener;
import m2.f_2;
import result.ResultListener;

public class BillingManager {

    public interface SkuDetailsListener {
        void onSkuDetails(List<SkuDetail> details);

        void onFailed(String message);
    }

    public interface ConnectionListener {
        void onConnected(List<String> ownedSkus);

        void onConnectionFailed(String message);
    }

    private static final BillingManager INSTANCE = new BillingManager();
    private static final List<String> ownedSkus = new ArrayList<>();

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    /** Test hook: the products the store reports owned from now on. */
    public static synchronized void setOwnedSkusForTest(String... skus) {
        ownedSkus.clear();
        ownedSkus.addAll(Arrays.asList(skus));
    }

    public void initClient(Context context, String tag) {
    }

    public void querySkuDetails(Activity activity, ArrayList<String> skus, String type, SkuDetailsListener listener) {
        listener.onFailed("billing unavailable");
    }

    public void startConnection(Context context, ConnectionListener listener) {
        List<String> owned;
        synchronized (BillingManager.class) {
            owned = new ArrayList<>(ownedSkus);
        }
        listener.onConnected(owned);
    }

    public void startBilling(ShadowActivity activity, ArrayList<f_2.a_2> params, PurchaseListener listener) {
        listener.onInitFailed("billing unavailable");
    }

    public void queryPurchases(Activity activity, String tag, ResultListener listener) {
        boolean owned;
        synchronized (BillingManager.class) {
            owned = !ownedSkus.isEmpty();
        }
        listener.onComplete(owned);
    }
}
