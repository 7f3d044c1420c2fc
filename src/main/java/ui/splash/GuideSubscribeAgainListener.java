/*
 * Handles purchase results on the subscribe-again screen. Success opens the main screen and posts
 * PageEvent(1) on the default EventBus but leaves this activity open. Cancel and error do nothing,
 * so the user stays on this screen.
 */
package ui.splash;

import com.android.billing.exception.IapException;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import events.PageEvent;
import iap.manager.IapCallback;
import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.splash.GuideSubscribeAgainActivity;

public class GuideSubscribeAgainListener implements IapCallback {

    public final GuideSubscribeAgainActivity activity;

    public GuideSubscribeAgainListener(GuideSubscribeAgainActivity guideSubscribeAgainActivity) {
        this.activity = guideSubscribeAgainActivity;
    }

    @Override
    public void onSuccess() {
        GuideSubscribeAgainActivity activity = this.activity;
        Objects.requireNonNull(activity);
        MainActivity.start(activity);
        EventBus.getDefault().post(new PageEvent(1));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(IapException iapException) {

    }
}
