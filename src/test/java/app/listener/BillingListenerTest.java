/*
 * Checks which popup BillingListener shows for a billing error. A network error shows the network
 * message, and another error while the yearly subscription is owned shows the remove-ad failure
 * message.
 */
package app.listener;

import static org.junit.Assert.assertEquals;

import com.android.billing.exception.IapException;
import com.tencent.shadow.core.runtime.ShadowActivity;
import com.xqyy.xqyy.sleep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import billing.BillingManager;

import static calmenix.rainsounds.sleepsounds.subscribe.PremiumActivityTest.popupText;

@RunWith(RobolectricTestRunner.class)
public class BillingListenerTest {

    @Test
    public void failurePopupsFollowTheErrorAndTheOwnedPurchases() {
        ShadowActivity activity = Robolectric.setupActivity(ShadowActivity.class);
        BillingListener listener = new BillingListener(activity);
        // Code 1 maps to the network-error text, formatted with an empty argument.
        listener.onError(new IapException(1, "iap network error"));
        assertEquals(activity.getString(R.string.toast_network_error, ""), popupText(activity));
        BillingManager.setOwnedSkusForTest("com.xqyy.xqyy.sleep.premium.yearly");
        listener.onError(new IapException(3, "billing unavailable"));
        // Owned SKUs are cleared before asserting, so a failed assertion cannot leave them set for
        // other tests.
        BillingManager.setOwnedSkusForTest();
        assertEquals(activity.getString(R.string.remove_ad_failed), popupText(activity));
    }
}
