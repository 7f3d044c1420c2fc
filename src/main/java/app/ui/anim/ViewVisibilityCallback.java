package app.ui.anim;

import android.view.View;

/** Callbacks for calls to show/hide a view. */
public interface ViewVisibilityCallback<T extends View> {

  /**
   * Called with the view being shown. onHide is its counterpart for hiding.
   */
  void onShow(T view);

  void onHide(T view);
}
