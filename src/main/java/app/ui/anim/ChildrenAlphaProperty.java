/*
 * Animatable alpha for a ViewGroup that is stored in a view tag and pushed to each direct child,
 * leaving the group's own alpha untouched.
 */
package app.ui.anim;

import android.util.Property;
import android.view.ViewGroup;

import com.xqyy.xqyy.sleep.R;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

  public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
    new ChildrenAlphaProperty("childrenAlpha");

  public ChildrenAlphaProperty(String name) {
    super(Float.class, name);
  }

  @Override
  public Float get(ViewGroup object) {
    Float alpha = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
    // An unset tag reads as fully opaque, 1.
    return alpha != null ? alpha : 1f;
  }

  @Override
  public void set(ViewGroup object, Float value) {
    float alpha = value;
    object.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);
    // Applies only to the children attached at the time of the call.
    for (int i = 0, count = object.getChildCount(); i < count; i++) {
      object.getChildAt(i).setAlpha(alpha);
    }
  }
}
