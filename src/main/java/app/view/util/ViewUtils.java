/*
 * Collects small static helpers and reflective View setters behind one shared instance.
 * getFrameLength reads the parallel BITRATES and FRAME_SIZE_FACTORS tables by frame size code and
 * picks a formula from the SAMPLE_RATES entry. The two elevation helpers keep a
 * MaterialShapeDrawable's own elevation and parent elevation in step with the view tree.
 * invokeSetFrame and setViewFlags reach hidden View members through reflection, each resolving its
 * Method or Field once into static fields and reusing it afterwards. updateAdDebugLogging starts
 * an ad debug update only when a feature setting, the device's developer option and the current
 * state all allow it.
 */
package app.view.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import runtime.AdRuntime;

import config.InstanceProvider;

import com.google.android.material.shape.MaterialShapeDrawable;

import graphics.FrameStrategy;
import graphics.RatingHost;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ads.AdDebugLogUpdater;
import ads.AdDebugSetting;
import ads.AdDebugState;
import ads.UpdateTask;

import strategy.Strategy;

import logging.AdLog;
import support.AdDebugTaskBuilder;

public class ViewUtils implements InstanceProvider {
    public static final ViewUtils instance = new ViewUtils();
    public static final int[] BLOCK_COUNTS = {1, 2, 3, 6};
    /**
     * getFrameLength picks the formula from the value at sampleRateIndex, not from the index
     * itself: 44100 reads FRAME_SIZE_FACTORS, 32000 multiplies the bitrate by 6, and any other
     * rate multiplies it by 4.
     */
    public static final int[] SAMPLE_RATES = {48000, 44100, 32000};
    public static final int[] LSF_SAMPLE_RATES = {24000, 22050, 16000};
    public static final int[] CHANNEL_COUNTS = {2, 1, 2, 3, 3, 4, 4, 5};
    /**
     * BITRATES and FRAME_SIZE_FACTORS both hold 19 entries and are read at the same index,
     * frameSizeCode / 2, so they must keep the same length and order.
     */
    public static final int[] BITRATES = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
    public static final int[] FRAME_SIZE_FACTORS = {69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};
    /**
     * Stays null when the lookup fails; setFrameResolved records that the lookup was tried, so it
     * runs only once even on failure.
     */
    public static Method setFrameMethod;
    public static boolean setFrameResolved;
    public static boolean viewFlagsResolved;
    public static Field viewFlagsField;

    public ViewUtils() {

    }

    public ViewUtils(int number, float first, float second) {

    }

    /**
     * Returns true on an exact match; with ignoreCase it compares the upper-case forms and then
     * the lower-case forms of those, so characters whose upper-case forms differ but fold to the
     * same lower-case form still count as equal.
     */
    public static final boolean eq(char charA, char charB, boolean ignoreCase) {
        if (charA == charB) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperA = Character.toUpperCase(charA);
        char upperB = Character.toUpperCase(charB);
        return (upperA == upperB || Character.toLowerCase(upperA) == Character.toLowerCase(upperB));
    }

    /**
     * Mode 1 yields a FrameStrategy; every other value, including 0 and negatives, falls through
     * to RatingHost.
     */
    public static Strategy createStrategy(int mode) {
        switch (mode) {
            case 1:
                return new FrameStrategy();
            default:
                return new RatingHost();
        }
    }

    // Frame size for a sample rate index and a frame size code, or -1 when either is out of range.
    public static int getFrameLength(int sampleRateIndex, int frameSizeCode) {
        // Two consecutive codes share a row, so codes 0 to 37 are valid and 38 or more fail the
        // bound check against the 19 rows.
        int bitrateIndex = frameSizeCode / 2;
        if (sampleRateIndex >= 0 && sampleRateIndex < SAMPLE_RATES.length && frameSizeCode >= 0 && bitrateIndex < FRAME_SIZE_FACTORS.length) {
            int sampleRate = SAMPLE_RATES[sampleRateIndex];
            if (sampleRate == 44100) {
                // For example, at sampleRateIndex 1 with code 3 the row is 1, which gives 2 * (87 +
                // 1) = 176.
                return 2 * (FRAME_SIZE_FACTORS[bitrateIndex] + (frameSizeCode % 2));
            }
            // For example, index 0 with code 8 gives row 4, bitrate 64 and 64 * 4 = 256; index 2
            // with the same code gives 64 * 6 = 384.
            int bitrate = BITRATES[bitrateIndex];
            return sampleRate == 32000 ? bitrate * 6 : bitrate * 4;
        }
        return -1;
    }


    /**
     * Does nothing unless the background is a MaterialShapeDrawable, and calls setElevation only
     * when the value differs.
     */
    public static void setElevation(View view, float elevation) {
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable drawable = (MaterialShapeDrawable) background;

            if (drawable.getElevation() != elevation) {
                drawable.setElevation(elevation);
            }
        }
    }

    /**
     * When the overlay is enabled, sums getElevation of every ancestor up to the first parent that
     * is not a View, e.g. parents at 2 and 4 give 6; a view with no View parent gets 0.
     */
    public static void updateElevation(View view, MaterialShapeDrawable drawable) {
        boolean hasElevationOverlay = false;
        if (drawable.isElevationOverlayEnabled()) {
            hasElevationOverlay = true;
        }
        if (hasElevationOverlay) {
            float elevation = 0.0F;
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                elevation += parentView.getElevation();
            }
            if (drawable.getParentAbsoluteElevation() != elevation) {
                drawable.setParentAbsoluteElevation(elevation);
            }
        }
    }

    /**
     * Resolves the hidden setFrame(int, int, int, int) once, then calls it with the four edges;
     * when lookup failed the call is skipped, and an exception thrown inside setFrame is rethrown
     * as a RuntimeException wrapping its cause.
     */
    public void invokeSetFrame(View view, int left, int top, int right, int bottom) {
        if (!setFrameResolved) {
            try {
                Class[] parameterTypes = new Class[4];
                Class<Integer> intType = int.class;
                parameterTypes[0] = intType;
                parameterTypes[1] = intType;
                parameterTypes[2] = intType;
                parameterTypes[3] = intType;
                setFrameMethod = View.class.getDeclaredMethod("setFrame", parameterTypes);
                setFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e);
            }
            setFrameResolved = true;
        }
        if (setFrameMethod != null) {
            try {
                setFrameMethod.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    // Replaces the visibility bits (mask 0xC) of the view's mViewFlags.
    public void setViewFlags(View view, int visibility) {
        // As with setFrame, viewFlagsResolved is set even after a failed lookup, leaving
        // viewFlagsField null so later calls do nothing.
        if (!viewFlagsResolved) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsResolved = true;
        }
        if (viewFlagsField != null) {
            try {
                int flags = viewFlagsField.getInt(view);
                // -13 is ~0xC, so only bits 2 and 3 are cleared before visibility is ORed in; e.g.
                // flags 45 with visibility 8 gives (45 & ~12) | 8 = 33 | 8 = 41. Bits of
                // visibility outside 0xC would be ORed in too, so callers pass only values within
                // the mask.
                viewFlagsField.setInt(view, (flags & -13) | visibility);
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    public float getAlpha(View view) {
        throw null;
    }

    public void clearState(View view) {
        throw null;
    }

    public void saveState(View view) {
        throw null;
    }

    public void setAlpha(View view, float value) {
        throw null;
    }

    public void readMatrix(View view, Matrix matrix) {
        throw null;
    }

    public void writeMatrix(View view, Matrix matrix) {
        throw null;
    }

    /**
     * Proceeds only when the ad debug setting is on and the global development_settings_enabled
     * value is non-zero; a failure reading that value is logged and treated as off.
     */
    public static void updateAdDebugLogging(Context context) {
        boolean adDebugEnabled = false;
        if (AdDebugSetting.DEBUG_SETTING.isEnabled().booleanValue()) {
            try {
                adDebugEnabled = (Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0) != 0);
            } catch (Exception e) {
                AdLog.error("Fail to determine debug setting.", e);
            }
        }

        if (!adDebugEnabled) {
            return;
        }
        boolean currentState;
        // The current state is read under AdDebugState.LOCK, and a task is built and handed to
        // AdDebugLogUpdater only while debug logging is not yet enabled.
        synchronized (AdDebugState.LOCK) {
            currentState = AdDebugState.debugEnabled;
        }
        if (!currentState) {
            UpdateTask task = new AdDebugTaskBuilder(context).build();
            AdLog.info("Updating ad debug logging enablement.");
            AdDebugLogUpdater.update(task, "AdDebugLogUpdater.updateEnablement");
        }
    }

    /**
     * Returns whatever object the runtime currently resolves, not this ViewUtils.
     */
    @Override
    public Object provideInstance() {
        return AdRuntime.INSTANCE.resolve().current();
    }
}
