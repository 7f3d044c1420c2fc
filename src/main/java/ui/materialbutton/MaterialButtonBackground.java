/*
 * Builds and maintains a MaterialButton's background from the style fields held here.
 * rebuildBackground creates a stroke-only surface shape and a filled background shape, stacks
 * them, adds insets and a ripple, installs the result on the button and keeps it in layerDrawable.
 * The getters then reach back into that stored drawable, so later tint, stroke and shape changes
 * are applied to the existing shapes in place. Until rebuildBackground has run, those getters
 * return null. Inset and shape changes rebuild the drawable only while backgroundOverwritten is
 * false, and the button's padding is adjusted around each rebuild.
 */
package ui.materialbutton;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.xqyy.xqyy.sleep.R;

public class MaterialButtonBackground {
    /**
     * This is set true in the static block, so the RippleDrawable layout is the one built and
     * read. The plain three-layer branches do not run.
     */
    public static final boolean SUPPORTS_RIPPLE;

    // On API 22 and lower the background is rebuilt with the padding saved and restored.
    public static final boolean LEGACY_PADDING_FIX;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        SUPPORTS_RIPPLE = true;
        LEGACY_PADDING_FIX = sdkInt <= 22;
    }

    /**
     * When this is true, updateInsets and updateShapeAppearance no longer rebuild the background.
     */
    public boolean backgroundOverwritten = false;

    public final MaterialButton button;

    public PorterDuff.Mode backgroundTintMode;

    public ColorStateList backgroundTint;
    public int cornerRadius;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    /**
     * In ripple mode this holds the RippleDrawable itself. Its layer 0 is the InsetDrawable
     * wrapping the stroke and background stack, and its other layer is rippleMask.
     */
    public LayerDrawable layerDrawable;

    public ColorStateList rippleColor;

    public Drawable rippleMask;
    public int shadowElevation;

    public ShapeAppearanceModel shapeAppearance;
    public boolean shapeSet = false;
    public boolean hasCompatShadow;

    public ColorStateList strokeColor;
    public int strokeWidth;
    public boolean useSurfaceColor = false;

    public MaterialButtonBackground(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearance = shapeAppearanceModel;
    }

    /**
     * Returns the third layer when there are more than two, otherwise the second. For the
     * RippleDrawable, the second layer is the mask shape. Returns null when nothing is built yet
     * or there are fewer than two layers.
     */
    public Shapeable getShapeLayer() {
        LayerDrawable layerDrawable = this.layerDrawable;
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            if (this.layerDrawable.getNumberOfLayers() > 2) {
                return (Shapeable) this.layerDrawable.getDrawable(2);
            }
            return (Shapeable) this.layerDrawable.getDrawable(1);
        }
        return null;
    }

    public MaterialShapeDrawable getBackgroundShape() {
        return getMaterialShape(false);
    }

    // Layer 0 holds the surface stroke, layer 1 the background.
    public final MaterialShapeDrawable getMaterialShape(boolean stroke) {
        LayerDrawable layerDrawable = this.layerDrawable;
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            if (SUPPORTS_RIPPLE) {
                // Unwraps the ripple's layer 0, then its InsetDrawable, to reach the inner
                // two-layer stack, and picks the index from the stroke flag.
                return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.layerDrawable.getDrawable(0)).getDrawable()).getDrawable(!stroke ? 1 : 0);
            }
            return (MaterialShapeDrawable) this.layerDrawable.getDrawable(!stroke ? 1 : 0);
        }
        return null;
    }

    public final MaterialShapeDrawable getStrokeShape() {
        return getMaterialShape(true);
    }

    public final void rebuildBackground() {
        MaterialButton materialButton = this.button;
        // The visible fill: it takes the tint, the tint mode only when one is set, and the
        // configured stroke.
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        backgroundDrawable.initializeElevationOverlay(this.button.getContext());
        backgroundDrawable.setTintList(this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            backgroundDrawable.setTintMode(mode);
        }
        backgroundDrawable.setStroke(this.strokeWidth, this.strokeColor);
        MaterialShapeDrawable surfaceStrokeDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        // The surface layer is fully transparent except for its stroke. That stroke uses
        // colorSurface only when useSurfaceColor is set, and color 0 otherwise.
        surfaceStrokeDrawable.setTint(0);
        surfaceStrokeDrawable.setStroke(this.strokeWidth, this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0);
        Drawable insetDrawable;
        if (SUPPORTS_RIPPLE) {
            MaterialShapeDrawable maskDrawable = new MaterialShapeDrawable(this.shapeAppearance);
            this.rippleMask = maskDrawable;
            // The mask is painted opaque white (-1) so the ripple is limited to the mask's shape.
            maskDrawable.setTint(-1);
            // Only the content stack is wrapped in the insets; the mask is passed to the ripple as
            // it is.
            RippleDrawable rippleDrawable = new RippleDrawable(RippleUtils.sanitizeRippleDrawableColor(this.rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{surfaceStrokeDrawable, backgroundDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.rippleMask);
            insetDrawable = rippleDrawable;
            this.layerDrawable = rippleDrawable;
        } else {
            RippleDrawableCompat materialRippleFillDrawable = new RippleDrawableCompat(this.shapeAppearance);
            this.rippleMask = materialRippleFillDrawable;
            materialRippleFillDrawable.setTintList(RippleUtils.sanitizeRippleDrawableColor(this.rippleColor));
            this.layerDrawable = new LayerDrawable(new Drawable[]{surfaceStrokeDrawable, backgroundDrawable, this.rippleMask});
            insetDrawable = new InsetDrawable(this.layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        }
        materialButton.setBackground(insetDrawable);
        // This must come after layerDrawable is assigned above, because getBackgroundShape reads
        // the shape from it.
        MaterialShapeDrawable backgroundShape = getBackgroundShape();
        if (backgroundShape != null) {
            backgroundShape.setElevation(this.shadowElevation);
        }
    }

    public final void updateInsets(int newInsetTop, int newInsetBottom) {
        // Padding is read before the rebuild and then shifted by each inset's change. For example,
        // with paddingTop 10, old insetTop 6 and new insetTop 4, the new top padding is 10 + 4 - 6
        // = 8.
        int paddingStart = this.button.getPaddingStart();
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = this.button.getPaddingEnd();
        int paddingBottom = this.button.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        if (!this.backgroundOverwritten) {
            rebuildBackground();
        }
        // The padding shift runs even when the background is overwritten and no rebuild happened.
        this.button.setPaddingRelative(paddingStart, (paddingTop + newInsetTop) - oldInsetTop, paddingEnd, (paddingBottom + newInsetBottom) - oldInsetBottom);
    }

    /**
     * Only strokes are refreshed here, and the surface stroke is touched only when the background
     * shape also exists.
     */
    public final void updateTint() {
        MaterialShapeDrawable backgroundShape = getBackgroundShape();
        MaterialShapeDrawable strokeShape = getStrokeShape();
        if (backgroundShape != null) {
            backgroundShape.setStroke(this.strokeWidth, this.strokeColor);
            if (strokeShape != null) {
                strokeShape.setStroke(this.strokeWidth, this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0);
            }
        }
    }

    public void updateShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        // On API 22 and lower the whole background is rebuilt, and the padding read beforehand is
        // put back, so the padding ends where it started.
        if (LEGACY_PADDING_FIX && !this.backgroundOverwritten) {
            int paddingStart = this.button.getPaddingStart();
            int paddingTop = this.button.getPaddingTop();
            int paddingEnd = this.button.getPaddingEnd();
            int paddingBottom = this.button.getPaddingBottom();
            rebuildBackground();
            this.button.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
            return;
        }
        // On newer APIs the existing shapes are updated in place. Each getter may return null
        // before the first rebuild, which is why each one is checked.
        if (getBackgroundShape() != null) {
            MaterialShapeDrawable backgroundShape = getBackgroundShape();
            backgroundShape.setShapeAppearanceModel(shapeAppearance);
        }
        if (getStrokeShape() != null) {
            MaterialShapeDrawable strokeShape = getStrokeShape();
            strokeShape.setShapeAppearanceModel(shapeAppearance);
        }
        // In ripple mode this is the mask, which keeps the ripple clip matching the new shape.
        if (getShapeLayer() != null) {
            getShapeLayer().setShapeAppearanceModel(shapeAppearance);
        }
    }
}
