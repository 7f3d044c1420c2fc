package app.popup;

import android.view.View;

import analytics.Analytics;

import b5.f_2;

import com.brinevo.pudding.Pudding;

import java.util.Map;

import calmenix.rainsounds.sleepsounds.splash.GuideSubscribeActivity;

public final class ClickHandler implements View.OnClickListener {

  public final int kind;
  public final Object target;

  public ClickHandler(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        Pudding pudding = (Pudding)this.target;
        Map<String, Pudding> instances = Pudding.c;

        f_2.i(pudding, "");
        PopupView pView = pudding.a;
        boolean shouldRemoveImmediately = false;
        if (pView == null) {
          f_2.r("choco");
          throw null;
        }
        int duration = PopupView.duration;

        pView.dismiss(shouldRemoveImmediately);
        return;
      default:
        GuideSubscribeActivity activity = (GuideSubscribeActivity)this.target;
        int shown = GuideSubscribeActivity.subscribeAgainShown;
        activity.handleExit();
        Analytics.logEvent(activity, "ProWelcome-Close");
    }
  }

}
