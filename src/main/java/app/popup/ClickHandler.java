/*
 * One click listener serving two kinds of target. Kind 0 treats target as a Pudding and dismisses
 * its popup view; any other kind treats it as a GuideSubscribeActivity, calls handleExit and logs
 * "ProWelcome-Close". The target must match the kind or the cast fails.
 */
package app.popup;

import android.view.View;

import analytics.Analytics;

import com.brinevo.pudding.Pudding;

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
        Intrinsics.checkNotNullParameter(pudding, "");
        PopupView popupView = pudding.choco;
        boolean shouldRemoveImmediately = false;
        if (popupView == null) {
          // An unset choco throws UninitializedPropertyAccessException; the throw null below is
          // never reached.
          Intrinsics.throwUninitializedPropertyAccessException("choco");
          throw null;
        }
        popupView.dismiss(shouldRemoveImmediately);
        return;
      default:
        GuideSubscribeActivity activity = (GuideSubscribeActivity)this.target;
        activity.handleExit();
        Analytics.logEvent(activity, "ProWelcome-Close");
    }
  }

}
