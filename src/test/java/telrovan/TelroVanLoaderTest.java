package telrovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.tencent.shadow.core.runtime.ShadowActivity;
import com.xqyy.xqyy.sleep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import iap.manager.SkuLists;
import purchase.PurchaseDataUtil;

@RunWith(RobolectricTestRunner.class)
public class TelroVanLoaderTest {
    @Test
    public void funnyAdCardGetsNoFillAndClosesAtItsTimeout() {
        ShadowActivity activity = Robolectric.buildActivity(ShadowActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // A one-element array lets the lambda count calls while the variable itself stays
        // effectively final.
        int[] ready = new int[1];
        TelroVanLoader loader = new TelroVanLoader(() -> ready[0]++);

        loader.load(activity, container);
        // The no-fill report is posted to the main looper and arrives only when the looper is
        // idled.
        ShadowLooper.idleMainLooper();
        assertNotNull(loader.nativeCardAd.cardAd);
        assertEquals(View.GONE, container.findViewById(R.id.native_ad_layout).getVisibility());

        // Moves the paused looper clock ahead 61 seconds, far enough to reach the loader's close
        // timeout.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(1, ready[0]);
        assertNull(loader.nativeCardAd);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void premiumUsersGetNoCardRequest() {
        ShadowActivity activity = Robolectric.buildActivity(ShadowActivity.class).setup().get();
        // Listing "premium" as an in-app product makes the purchase below count toward premium
        // status.
        SkuLists.inAppSkus.add("premium");
        PurchaseDataUtil.addPurchase("premium");
        try {
            TelroVanLoader loader = new TelroVanLoader(() -> { });
            loader.load(activity, new FrameLayout(activity));
            // For a premium user the card exists but its request list holds no ad sources.
            assertTrue(loader.nativeCardAd.cardAd.requestList.isEmpty());
        } finally {
            // Runs even when an assertion fails, so premium status does not leak into other tests.
            PurchaseDataUtil.setPurchases(new ArrayList<>());
        }
    }
}
