package zc;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import analytics.Analytics;
import util.ScreenUtils;

public abstract class BaseDialogFragment extends DialogFragment {
    @Override
    public void T() {
        super.T();
        // Window setup failures are logged rather than thrown so the dialog still shows with
        // default sizing.
        try {
            Dialog dialog = s0;
            if (dialog != null) {
                // Width is 83% of the screen width, capped at 400 and then converted from dp; for
                // example a 360 screen gives 298.
                int screenW = (int) (ScreenUtils.getScreenWidth(i()) * 0.83);
                if (screenW > 400) {
                    screenW = 400;
                }

                dialog.getWindow().setLayout(ScreenUtils.dpToPx(i(), screenW), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Analytics.logError(i(), getDialogTag()+" onStart " + e.toString());
        }
    }

    public String getDialogTag() {
        return "Base";
    }

    public interface CommonDialogListener {
        void onPositiveClick();
        void onNegativeClick();
    }

    /**
     * Dismissal errors are swallowed and logged, so calling this on an already detached dialog
     * does not crash.
     */
    public void dismissDialog() {
        try {
            o0(true, false);
        } catch (Exception e){
            e.printStackTrace();
            Analytics.logError(i(), "CommonDialog dismiss " + e.toString());
        }
    }

    /**
     * If the normal show throws, this falls back to a hand-built transaction that removes this
     * fragment and re-adds it under the same tag.
     */
    public void showDialog(FragmentManager fm) {
        try {
            r0(fm, "CommonDialog");
        } catch (Exception e) {
            Analytics.logError(i(), "CommonDialog show " + e.toString());
            try {
                BackStackRecord transaction = new BackStackRecord(fm);
                transaction.m(this);
                transaction.f(0, this, "CommonDialog", 1);
                transaction.d();
                
            } catch (Exception e2) {
                Analytics.logError(i(), "CommonDialog show2 " + e.toString());
            }
        }
    }
}
