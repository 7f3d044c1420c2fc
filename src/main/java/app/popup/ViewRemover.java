/*
 * Runnable that removes a PopupView through a given WindowManager, but only while the view is
 * still attached. Without that check, removing a view that is not attached throws
 * IllegalArgumentException.
 */
package app.popup;

import android.view.WindowManager;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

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
    Intrinsics.checkNotNullParameter(view, "");
    // These Kotlin checks throw NullPointerException if either captured reference is null.
    Intrinsics.checkNotNullParameter(windowManager, "$windowManager");
    if (view.isAttachedToWindow()) {
      windowManager.removeViewImmediate(view);
    }
  }

}
