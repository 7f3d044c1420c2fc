/*
 * Handles purchase results on the first subscribe screen. Success opens the main screen and
 * finishes this activity, so back does not return to it. Cancel and error do nothing.
 */
package ui.splash;

import com.android.billing.exception.IapException;

import iap.manager.IapCallback;
import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.splash.GuideSubscribeActivity;

public class GuideSubscribeListener implements IapCallback {

    public final GuideSubscribeActivity activity;

    public GuideSubscribeListener(GuideSubscribeActivity guideSubscribeActivity) {
        this.activity = guideSubscribeActivity;
    }

    @Override
    public void onSuccess() {
        MainActivity.start(this.activity);
        this.activity.finish();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(IapException iapException) {

    }
}
