package app.popup;

import android.view.WindowManager;
import android.widget.FrameLayout;

import b5.f_2;

public final class ViewRemover implements Runnable {

  public final PopupView view;
  public final WindowManager windowManager;

  public ViewRemover(PopupView view, WindowManager windowManager) {
    this.view = view;
    this.windowManager = windowManager;
  }

  @Override public final void run() {
    FrameLayout view = this.view;
    WindowManager windowManager = this.windowManager;
    f_2.i(view, "");
    f_2.i(windowManager, "$windowManager");
    if (view.isAttachedToWindow()) {
      windowManager.removeViewImmediate(view);
    }
  }

}
