/*
 * Runnable that dismisses a Pudding's popup view when it runs, unless the view is set to infinite
 * duration. choco is read and null-checked again before dismissing.
 */
package app.popup;

import com.brinevo.pudding.Pudding;

import kotlin.jvm.internal.Intrinsics;

public final class PuddingDismissTask implements Runnable {

  public final Pudding pudding;

  public PuddingDismissTask(Pudding pudding) {
    this.pudding = pudding;
  }

  @Override public final void run() {
    Pudding pudding = this.pudding;
    Intrinsics.checkNotNullParameter(pudding, "");
    PopupView pView = pudding.choco;

    // A missing popup view throws UninitializedPropertyAccessException rather than being skipped.
    if(pView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("choco");
        throw null;
    }
    if(!pView.getEnableInfiniteDuration()) {
      PopupView popupView = pudding.choco;
      if(popupView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("choco");
        throw null;
      }
      popupView.dismiss(false);
    }
  }

}
