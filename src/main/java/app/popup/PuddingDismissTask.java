package app.popup;

import b5.f_2;

import com.brinevo.pudding.Pudding;

import java.util.Map;

public final class PuddingDismissTask implements Runnable {

  public final Pudding pudding;

  public PuddingDismissTask(Pudding pudding) {
    this.pudding = pudding;
  }

  @Override public final void run() {
    Pudding pudding = this.pudding;
    Map<String, Pudding> instances = Pudding.c;
    f_2.i(pudding, "");
    PopupView pView = pudding.a;

    if(pView == null) {
        f_2.r("choco");
        throw null;
    }
    if(!pView.getEnableInfiniteDuration()) {
      PopupView popupView = pudding.a;
      if(popupView == null) {
        f_2.r("choco");
        throw null;
      }
      popupView.dismiss(false);
    }
  }

}
