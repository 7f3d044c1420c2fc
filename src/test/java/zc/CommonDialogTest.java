/*
 * Checks that tapping either button of the confirmation dialog calls the matching listener method
 * and dismisses the dialog. tap builds a fresh activity and dialog on each call, so the two taps
 * in one test never share a dialog. The shared clicks list collects the listener calls in order.
 */
package zc;

import androidx.fragment.app.FragmentActivity;

import com.xqyy.xqyy.sleep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {
    private final List<String> clicks = new ArrayList<>();

    private final BaseDialogFragment.CommonDialogListener listener = new BaseDialogFragment.CommonDialogListener() {
        @Override
        public void onPositiveClick() {
            clicks.add("positive");
        }

        @Override
        public void onNegativeClick() {
            clicks.add("negative");
        }
    };

    /** Shows a dialog, taps the button with the given id and says whether the dialog is still shown. */
    private boolean tap(int buttonId) {
        // A new activity per tap keeps each dialog in its own fragment manager.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonDialog dialog = CommonDialog.newInstance(listener, "Delete this mix?", "OK", "Cancel");
        dialog.showDialog(activity.getSupportFragmentManager());
        // The show transaction and the view inflation run on the main looper, so the looper must
        // be idled before getView returns the dialog's view.
        shadowOf(getMainLooper()).idle();
        dialog.getView().findViewById(buttonId).performClick();
        // Idles again so the dismissal commits before isAdded is read.
        shadowOf(getMainLooper()).idle();
        return dialog.isAdded();
    }

    @Test
    public void eachButtonDismissesTheDialogAndReachesItsListener() {
        assertFalse(tap(R.id.tv_positive));
        assertFalse(tap(R.id.tv_negative));
        // The order shows that each tap reached its own method exactly once.
        assertEquals(List.of("positive", "negative"), clicks);
    }
}
