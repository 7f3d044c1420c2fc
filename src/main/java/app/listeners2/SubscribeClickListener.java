/*
 * Starts the yearly premium purchase from one of two screens, chosen by the kind given at
 * construction. Kind 0 treats the target as the settings fragment and buys only when the
 * fragment's host is a MainActivity, but logs the click either way. Any other kind treats the
 * target as the subscribe guide activity and always starts the purchase, passing a result listener
 * tied to that activity.
 */
package app.listeners2;

import android.view.View;

import analytics.Analytics;
import app.listener.BillingListener;
import iap.manager.IapManager;
import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.splash.GuideSubscribeActivity;
import ui.splash.GuideSubscribeListener;

public final class SubscribeClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public SubscribeClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    SettingsFragment fragment = (SettingsFragment) target;
                    // When the host is another activity, or getActivity returns null for a
                    // detached fragment, the purchase is skipped.
                    if (fragment.getActivity() instanceof MainActivity) {
                        MainActivity activity = (MainActivity) fragment.getActivity();
                        IapManager.getInstance().makePurchase(activity, "com.xqyy.xqyy.sleep.premium.yearly", new BillingListener(activity));
                    }
                    Analytics.logEvent(fragment.getActivity(), "Settings-Click");

                }
                break;
            default:
                {
                    GuideSubscribeActivity activity = (GuideSubscribeActivity) target;
                    IapManager.getInstance().makePurchase(activity, "com.xqyy.xqyy.sleep.premium.yearly", new GuideSubscribeListener(activity));
                    Analytics.logEvent(activity, "ProWelcome-Continue");

                }
                break;
        }
    }
}
