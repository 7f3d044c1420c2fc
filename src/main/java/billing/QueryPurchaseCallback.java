/*
 * Handles the billing connection result at launch. On connect, the store's owned product ids
 * replace the in-memory purchase list, and a RefreshEvent is posted only when the premium flag
 * flips. A failed connection is only logged, and the earlier purchase state stays as it was.
 */
package billing;

import android.content.Context;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import events.RefreshEvent;
import purchase.PurchaseDataUtil;
import util.PriceUtil;

/**
 * Restore at launch: the products the store reports owned become the app's purchase state; screens refresh when
 * the premium state changed.
 */
public class QueryPurchaseCallback implements BillingManager.ConnectionListener {

    public final BillingManager manager;
    public final Context context;
    public final PriceUtil priceUtil;

    public QueryPurchaseCallback(BillingManager manager, Context context, PriceUtil priceUtil) {
        this.manager = manager;
        this.context = context;
        this.priceUtil = priceUtil;
    }

    @Override
    public void onConnected(List<String> ownedSkus) {
        // Premium must be read before setPurchases replaces the list. Comparing before and after
        // means a user who stays premium, or stays free, triggers no refresh.
        boolean wasPremium = PurchaseDataUtil.isPremium();
        PurchaseDataUtil.setPurchases(ownedSkus);
        if (wasPremium != PurchaseDataUtil.isPremium()) {
            EventBus.getDefault().post(new RefreshEvent());
        }
    }

    @Override
    public void onConnectionFailed(String message) {
        Log.i("QueryPurchaseCallback", "restore failed: " + message);
    }
}
