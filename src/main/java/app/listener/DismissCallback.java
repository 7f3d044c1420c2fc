/*
 * When the loader reports it is ready, this releases MainActivity's TelroVanLoader. It destroys
 * the loader's native card ad if there is one, clears that reference, and then clears the
 * activity's reference to the loader. A later call finds the loader null and does nothing.
 */
package app.listener;

import calmenix.rainsounds.sleepsounds.MainActivity;
import app.ads2.NativeCardAd;
import telrovan.TelroVanLoader;

public final class DismissCallback implements TelroVanLoader.Callback {
    public final MainActivity activity;

    @Override
    public final void onReady() {
        MainActivity activity = this.activity;
        TelroVanLoader telroVanHelper = activity.telroVanHelper;
        if (telroVanHelper != null) {
            NativeCardAd adView = telroVanHelper.nativeCardAd;
            if (adView != null) {
                adView.destroy(activity);
                telroVanHelper.nativeCardAd = null;
            }
            activity.telroVanHelper = null;
        }
    }

    public DismissCallback(MainActivity activity) {
        this.activity = activity;
    }
}
