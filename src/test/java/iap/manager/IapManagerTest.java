/*
 * Checks the purchase flow against a billing layer that reports nothing owned. A purchase started
 * through IapManager must end in one error with code 2 and leave the user unpaid. PurchaseCallback
 * must turn each billing outcome into one IapCallback call and set the premium flag only on
 * success. Each outcome is recorded as a string in results, so one assertEquals checks both the
 * order and the number of calls.
 */
package iap.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billing.data.SkuDetail;
import com.android.billing.exception.IapException;
import com.tencent.shadow.core.runtime.ShadowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import m2.h;
import purchase.PurchaseDataUtil;

@RunWith(RobolectricTestRunner.class)
public class IapManagerTest {
    static final String YEARLY = "com.xqyy.xqyy.sleep.premium.yearly";

    /**
     * JUnit makes a new test-class instance for each test method, so this list starts empty in
     * every test.
     */
    final List<String> results = new ArrayList<>();
    final IapCallback callback = new IapCallback() {
        @Override public void onSuccess() { results.add("success"); }
        @Override public void onCancel() { results.add("cancel"); }
        @Override public void onError(IapException e) { results.add("error " + e.getCode()); }
    };

    @Before
    public void setUp() {
        // SkuLists.subscriptionSkus is static and outlives a single test, so the contains check
        // keeps the id from being added twice.
        if (!SkuLists.subscriptionSkus.contains(YEARLY)) SkuLists.subscriptionSkus.add(YEARLY);
        // Clears owned purchases so that premium status from an earlier test cannot leak into this
        // one.
        PurchaseDataUtil.setPurchases(new ArrayList<>());
    }

    @Test
    public void purchaseEndsUnpaid() {
        ShadowActivity activity = Robolectric.setupActivity(ShadowActivity.class);
        IapManager.getInstance().makePurchase(activity, YEARLY, callback);
        // Exactly one callback call is expected, an error with code 2.
        assertEquals(List.of("error 2"), results);
        assertFalse(PurchaseDataUtil.isPremium());
    }

    @Test
    public void purchaseResults() {
        PurchaseCallback purchase = new PurchaseCallback(new SkuDetail(YEARLY, "subs", "$19.99", 19990000L, "USD", "", "", new h()), callback);
        // A failed billing start is expected to give error code 3.
        purchase.onInitFailed("billing unavailable");
        // The message has the form code, " # ", text; code 1 is expected to map to onCancel.
        purchase.onPurchaseFailed("1 # User canceled");
        assertFalse(PurchaseDataUtil.isPremium());
        // Code 7 is treated as a success, so the product is granted and the user becomes premium.
        purchase.onPurchaseFailed("7 # Item already owned");
        assertEquals(List.of("error 3", "cancel", "success"), results);
        assertTrue(PurchaseDataUtil.isPremium());
    }
}
