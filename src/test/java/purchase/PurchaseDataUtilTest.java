/*
 * Checks that premium status counts only products listed in SkuLists.inAppSkus. It also checks
 * that a restore run by QueryPurchaseLambda replaces the owned set with whatever the billing store
 * reports. setUp registers the lifetime id once in the static list and empties the owned purchases
 * before each test.
 */
package purchase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import billing.BillingManager;
import iap.manager.QueryPurchaseLambda;
import iap.manager.SkuLists;

@RunWith(RobolectricTestRunner.class)
public class PurchaseDataUtilTest {

    @Before
    public void setUp() {
        if (!SkuLists.inAppSkus.contains("com.xqyy.xqyy.sleep.premium.lifetime")) {
            SkuLists.inAppSkus.add("com.xqyy.xqyy.sleep.premium.lifetime");
        }
        PurchaseDataUtil.setPurchases(List.of());
    }

    @Test
    public void onlyTheAppsProductsCount() {
        // An id that is not in the app's lists is recorded but must not grant premium.
        PurchaseDataUtil.addPurchase("com.other.product");
        assertFalse(PurchaseDataUtil.isPremium());
        PurchaseDataUtil.addPurchase("com.xqyy.xqyy.sleep.premium.lifetime");
        assertTrue(PurchaseDataUtil.isPremium());
    }

    @Test
    public void restoreReplacesTheOwnedSet() {
        PurchaseDataUtil.addPurchase("com.xqyy.xqyy.sleep.premium.lifetime");
        // Called with no arguments, this empties the stub's owned list, so the restore must drop
        // the purchase added above; the restore replaces the set rather than merging into it.
        BillingManager.setOwnedSkusForTest();
        // The assertion right after run() relies on the restore finishing inside that call, which
        // holds because the stub BillingManager calls its listeners in-line.
        new QueryPurchaseLambda(RuntimeEnvironment.getApplication()).run();
        assertFalse(PurchaseDataUtil.isPremium());
        BillingManager.setOwnedSkusForTest("com.xqyy.xqyy.sleep.premium.lifetime");
        new QueryPurchaseLambda(RuntimeEnvironment.getApplication()).run();
        assertTrue(PurchaseDataUtil.isPremium());
        // Resets the static owned list so that later tests in the same JVM see a store that owns
        // nothing.
        BillingManager.setOwnedSkusForTest();
    }
}
