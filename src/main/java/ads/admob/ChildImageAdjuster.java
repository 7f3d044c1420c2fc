/*
 * Hierarchy listener that, whenever a child is added to the watched view group, turns on
 * adjustViewBounds for image children so they keep their drawable's proportions.
 */
package ads.admob;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ChildImageAdjuster implements ViewGroup.OnHierarchyChangeListener {
    public ChildImageAdjuster(final AdNativeCardData data) {
    }
    
    @Override
    public void onChildViewAdded(final View parent, final View child) {
        if (child instanceof ImageView) {
            ((ImageView)child).setAdjustViewBounds(true);
        }
    }
    
    @Override
    public void onChildViewRemoved(final View parent, final View child) {
    }
}
