/*
 * Checks that premium mixes stay locked until the purchase query finds an owned subscription. The
 * SKU lists and purchase data are set up first, then each QueryPurchaseLambda run is followed by
 * checks on the mixer and the mixes.
 */
package app.mixer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.sound2.MixSoundModel;
import billing.BillingManager;
import iap.manager.QueryPurchaseLambda;
import iap.manager.SkuLists;
import purchase.PurchaseDataUtil;

@RunWith(RobolectricTestRunner.class)
public class PremiumLockTest {

    @Test
    public void premiumContentLockedUntilBought() {
        Context context = RuntimeEnvironment.getApplication();
        Collections.addAll(SkuLists.subscriptionSkus, "com.xqyy.xqyy.sleep.premium.monthly", "com.xqyy.xqyy.sleep.premium.yearly");
        SkuLists.inAppSkus.add("com.xqyy.xqyy.sleep.premium.lifetime");
        PurchaseDataUtil.setPurchases(Collections.emptyList());
        SoundMixer mixer = SoundMixer.getInstance(context);
        MixSoundModel premium = null, free = null;
        for (MixSoundModel mix : SoundMixer.mixes) {
            // Unlock state 1 marks a premium mix; the loop keeps the last mix of each kind.
            if (mix.mixSoundUnlockState == 1) premium = mix; else free = mix;
        }
        new QueryPurchaseLambda(context).run();
        // With no purchases the query leaves the mixer disabled and only the free mix accessible.
        assertFalse(mixer.isEnabled());
        assertFalse(premium.isAccessible(context));
        assertTrue(free.isAccessible(context));

        // Owning the yearly subscription makes the next query enable the mixer and unlock premium
        // mixes.
        BillingManager.setOwnedSkusForTest("com.xqyy.xqyy.sleep.premium.yearly");
        new QueryPurchaseLambda(context).run();
        assertTrue(mixer.isEnabled());
        assertTrue(premium.isAccessible(context));
        // Resets the owned SKUs for later tests.
        BillingManager.setOwnedSkusForTest();
    }
}
