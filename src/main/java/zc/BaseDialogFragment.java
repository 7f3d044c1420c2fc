/*
 * Base dialog that sizes its window and guards show and dismiss. onStart sets the width to 83% of
 * the screen width, capped at 400 and converted with dpToPx. It wraps the height and clears the
 * background. Show and dismiss failures are reported to analytics instead of thrown, and onStart
 * errors carry the subclass's getDialogTag.
 */
package zc;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import analytics.Analytics;
import util.ScreenUtils;

public abstract class BaseDialogFragment extends DialogFragment {
    @Override
    public void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                // The cast truncates the value. For example, 360 gives 298 (from 298.8). 600 gives
                // 498, which the next check caps at 400.
                int screenW = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.83);
                if (screenW > 400) {
                    screenW = 400;
                }

                dialog.getWindow().setLayout(ScreenUtils.dpToPx(getContext(), screenW), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Analytics.logError(getContext(), getDialogTag()+" onStart " + e.toString());
        }
    }

    public String getDialogTag() {
        return "Base";
    }

    public interface CommonDialogListener {
        void onPositiveClick();
        void onNegativeClick();
    }

    public void dismissDialog() {
        try {
            // Allowing state loss lets the dismiss go through after the host has saved its state.
            dismissAllowingStateLoss();
        } catch (Exception e){
            e.printStackTrace();
            Analytics.logError(getContext(), "CommonDialog dismiss " + e.toString());
        }
    }

    public void showDialog(FragmentManager fm) {
        try {
            show(fm, "CommonDialog");
        } catch (Exception e) {
            Analytics.logError(getContext(), "CommonDialog show " + e.toString());
            try {
                // This fallback removes this fragment and re-adds it under the same tag. The
                // commit allows state loss.
                fm.beginTransaction().remove(this).add(this, "CommonDialog").commitAllowingStateLoss();
            } catch (Exception e2) {
                Analytics.logError(getContext(), "CommonDialog show2 " + e2.toString());
            }
        }
    }
}
