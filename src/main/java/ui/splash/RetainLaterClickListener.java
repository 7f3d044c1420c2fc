/*
 * Handles the later button on the subscribe-again screen. It opens the main screen, posts
 * PageEvent(1) on the default EventBus, finishes this screen and logs a ProRetain-Later analytics
 * event.
 */
package ui.splash;

import android.view.View;

import com.tencent.shadow.core.runtime.ShadowActivity;

import java.util.Objects;

import analytics.Analytics;
import org.greenrobot.eventbus.EventBus;
import events.PageEvent;
import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.splash.GuideSubscribeAgainActivity;

public final class RetainLaterClickListener implements View.OnClickListener {

    public final GuideSubscribeAgainActivity activity;

    public RetainLaterClickListener(GuideSubscribeAgainActivity guideSubscribeAgainActivity) {
        this.activity = guideSubscribeAgainActivity;
    }

    @Override
    public final void onClick(View view) {
        ShadowActivity activity = this.activity;
        Objects.requireNonNull(activity);
        MainActivity.start(activity);
        EventBus.getDefault().post(new PageEvent(1));
        activity.finish();
        // Logged after finish through the still-held reference.
        Analytics.logEvent(activity, "ProRetain-Later");
    }
}
