package purchase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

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
        PurchaseDataUtil.addPurchase("com.other.product");
        assertFalse(PurchaseDataUtil.isPremium());
        PurchaseDataUtil.addPurchase("com.xqyy.xqyy.sleep.premium.lifetime");
        assertTrue(PurchaseDataUtil.isPremium());
    }
}
