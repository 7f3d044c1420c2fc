/*
 * Acts by code: 0 dismisses an EditMixDialog, 1 closes the play screen and logs Play-Close, and
 * any other value starts a purchase from the premium screen.
 */
package app.listeners;

import android.view.View;

import analytics.Analytics;
import iap.manager.IapManager;
import iap.manager.SkuLists;
import premium.PurchaseResultListener;
import calmenix.rainsounds.sleepsounds.fsounds.play.PlayActivity;
import calmenix.rainsounds.sleepsounds.subscribe.PremiumActivity;

public final class PlayClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public PlayClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action){
            case 0: {
                EditMixDialog editMixDialog = (EditMixDialog) this.target;
                editMixDialog.dismiss();
                return;
            }

            case 1: {
                PlayActivity playActivity = (PlayActivity) this.target;
                playActivity.finish();
                // Logging after finish still works, since finish only schedules the close and the
                // activity stays a valid context.
                Analytics.logEvent(playActivity, "Play-Close");
                return;
            }

            default: {
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                // Option 0 buys the first subscription SKU, 1 the second, and any other value the
                // first in-app SKU; the result goes to a PurchaseResultListener bound to the same
                // screen.
                String skuToPurchase = premiumActivity.selectedOption == 0 ? SkuLists.subscriptionSkus.get(0)
                        : premiumActivity.selectedOption == 1 ? SkuLists.subscriptionSkus.get(1)
                        : SkuLists.inAppSkus.get(0);
                IapManager.getInstance().makePurchase(premiumActivity, skuToPurchase, new PurchaseResultListener(premiumActivity));
                return;
            }

        }
    }
}
