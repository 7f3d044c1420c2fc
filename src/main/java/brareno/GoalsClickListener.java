/*
 * One click handler serves three screens, and the action code given at construction picks the
 * branch. Code 0 closes the bed-time screen. Code 1 requests an ad through the mix-sound adapter.
 * Any other value saves the goals selection order and ends the selection step. Each branch casts
 * target to the class it expects, so the code and the target must be paired.
 */
package brareno;

import android.content.SharedPreferences;
import android.view.View;

import app.ads.SplashAdManager;
import analytics.Analytics;
import app.melreno.MixSoundAdapter;
import prefs.PrefsHelper;
import calmenix.rainsounds.sleepsounds.bed.SetBedTimeActivity;
import calmenix.rainsounds.sleepsounds.splash.SelectTypeActivity;

public final class GoalsClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public GoalsClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                ((SetBedTimeActivity) target).finish();
                return;
            }
            case 1: {
                MixSoundAdapter adapter = (MixSoundAdapter) target;
                if (adapter.listener != null) {
                    adapter.listener.onAdRequested();
                }
                // The splash ad is shown only while the manager still keeps the splash and its ad
                // has not finished.
                if (!SplashAdManager.getInstance().adFinished && SplashAdManager.getInstance().keepSplash) {
                    SplashAdManager.getInstance().show(adapter.activity);
                }
                return;
            }
            default:
                SelectTypeActivity activity = (SelectTypeActivity) target;
                // Finds the largest order among the first four selections, so selectedOrder needs
                // at least four entries.
                int maxOrder = activity.selectedOrder[0];
                for (int order : activity.selectedOrder) {
                    if (order > maxOrder) {
                        maxOrder = order;
                    }
                }
                int newOrderStart = maxOrder + 1;
                int[] newOrders = new int[4];
                newOrders[0] = activity.selectedOrder[0];
                newOrders[1] = activity.selectedOrder[1];
                newOrders[2] = activity.selectedOrder[2];
                newOrders[3] = activity.selectedOrder[3];
                // Type numbers 1 to 4 start in the same positions as their orders.
                int[] originalTypes = new int[]{1, 2, 3, 4};
                for (int i = 0; i < 4; i++) {
                    // Entries of -1 get one past the largest order, so they sort after every other
                    // entry. For example, {2, -1, 0, 1} becomes {2, 3, 0, 1}.
                    if (newOrders[i] == -1) {
                        newOrders[i] = newOrderStart;
                    }
                }
                // Bubble sort on the orders that swaps the type numbers in step, so originalTypes
                // ends up listed by ascending order. Only a strictly larger value swaps, so ties
                // keep their index order. Tracing {2, 3, 0, 1} gives types {3, 4, 1, 2}.
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3 - i; j++) {
                        if (newOrders[j] > newOrders[j + 1]) {
                            int temp = newOrders[j];
                            newOrders[j] = newOrders[j + 1];
                            newOrders[j + 1] = temp;
                            int tempType = originalTypes[j];
                            originalTypes[j] = originalTypes[j + 1];
                            originalTypes[j + 1] = tempType;
                        }
                    }
                }
                // Packs the four types into decimal digits, so {3, 4, 1, 2} is stored as 3412.
                int newEOrder = originalTypes[0] * 1000 + originalTypes[1] * 100 + originalTypes[2] * 10 + originalTypes[3];
                SharedPreferences.Editor editor = PrefsHelper.getInstance(activity).prefs.edit();
                editor.putInt("pref_key_s_eo", newEOrder);
                editor.apply();
                // The order is written before the selection ends, and the continue event is logged
                // last.
                activity.finishSelection();
                Analytics.logEvent(activity, "Goals-Continue");
        }
    }
}
