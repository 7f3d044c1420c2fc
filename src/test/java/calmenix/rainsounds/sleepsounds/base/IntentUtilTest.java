/*
 * Calls the terms helper with the application context and inspects the single intent it starts,
 * checking its action, target page and launch flags.
 */
package calmenix.rainsounds.sleepsounds.base;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntentUtilTest {
    @Test
    public void termsOpenAViewIntentOnTheTermsPage() {
        Application app = RuntimeEnvironment.getApplication();
        IntentUtil.intentToTerms(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.getData().toString().endsWith("/service.html"));
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, and the
        // bit test passes whatever other flags are set.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
