package calmenix.rainsounds.sleepsounds.splash;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.xqyy.xqyy.sleep.R;

import prefs.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectTypeActivityTest {

    /** Relax, then Sleep, then Continue: the goals are stored in picking order, the rest after, and the picker closes. */
    @Test
    public void picksAreStoredInOrder() {
        Application app = RuntimeEnvironment.getApplication();
        SelectTypeActivity activity = Robolectric.buildActivity(SelectTypeActivity.class).setup().get();
        activity.findViewById(R.id.cl_type_relax).performClick();
        activity.findViewById(R.id.cl_type_sleep).performClick();
        activity.findViewById(R.id.tv_continue).performClick();
        // There is one digit per goal: picked goals lead in tap order, and the rest follow in
        // ascending order. Relax then sleep gives 21, followed by 34.
        assertEquals(2134, PrefsHelper.getInstance(app).prefs.getInt("pref_key_s_eo", 0));
        assertTrue(activity.isFinishing());
        // Unpaid, the subscription offer comes before the main screen.
        assertEquals(GuideSubscribeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A second tap on a goal takes it back out of the order. */
    @Test
    public void unpickedGoalSortsLast() {
        Application app = RuntimeEnvironment.getApplication();
        SelectTypeActivity activity = Robolectric.buildActivity(SelectTypeActivity.class).setup().get();
        activity.findViewById(R.id.cl_type_work).performClick();
        activity.findViewById(R.id.cl_type_meditation).performClick();
        activity.findViewById(R.id.cl_type_work).performClick();
        activity.findViewById(R.id.tv_continue).performClick();
        // Work was tapped twice, so only meditation (4) leads. The rest follow as 123.
        assertEquals(4123, PrefsHelper.getInstance(app).prefs.getInt("pref_key_s_eo", 0));
    }
}
