package app.popup;

import android.view.View;

import analytics.Analytics;

import com.brinevo.pudding.Pudding;

import java.util.Map;

import calmenix.rainsounds.sleepsounds.splash.GuideSubscribeActivity;
import kotlin.jvm.internal.Intrinsics;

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
        Map<String, Pudding> instances = Pudding.instances;

        Intrinsics.checkNotNullParameter(pudding, "");
        PopupView pView = pudding.choco;
        boolean shouldRemoveImmediately = false;
        if (pView == null) {
          Intrinsics.throwUninitializedPropertyAccessException("choco");
          throw null;
        }
        int duration = PopupView.duration;

        pView.dismiss(shouldRemoveImmediately);
        return;
      default:
        GuideSubscribeActivity activity = (GuideSubscribeActivity)this.target;
        activity.handleExit();
        Analytics.logEvent(activity, "ProWelcome-Close");
    }
  }

}
