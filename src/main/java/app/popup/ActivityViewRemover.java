/*
 * Runnable that removes a PopupView from the given activity's window manager. It acts only while
 * the view is still attached, so running it after the view is gone does nothing.
 */
package app.popup;

import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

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
    // These Kotlin checks throw NullPointerException if either captured reference is null.
    Intrinsics.checkNotNullParameter(view, "");
    Intrinsics.checkNotNullParameter(activity, "$activity");
    if (view.isAttachedToWindow()) {
      // Removes the view synchronously rather than on a later pass.
      activity.getWindowManager().removeViewImmediate(view);
    }
  }

}
