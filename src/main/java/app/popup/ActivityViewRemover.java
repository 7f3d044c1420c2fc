package app.popup;

import android.widget.FrameLayout;

import b5.f_2;

import com.tencent.shadow.core.runtime.ShadowActivity;

public final class ActivityViewRemover implements Runnable {

  public final PopupView view;
  public final ShadowActivity activity;

  public ActivityViewRemover(PopupView view, ShadowActivity activity) {
    this.view = view;
    this.activity = activity;
  }

  @Override public final void run() {
    FrameLayout view = this.view;
    ShadowActivity activity = this.activity;
    f_2.i(view, "");
    f_2.i(activity, "$activity");
    if (view.isAttachedToWindow()) {
      ((androidx.appcompat.app.c_2)activity).getWindowManager().removeViewImmediate(view);
    }
  }

}
