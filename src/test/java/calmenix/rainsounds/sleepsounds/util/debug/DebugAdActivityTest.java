/*
 * Checks that the full-screen ad choice made in the debug ad screen's multi-choice dialog is
 * stored as a JSON string. It also checks that, after the application starts again, the same items
 * show as checked.
 */
package calmenix.rainsounds.sleepsounds.util.debug;

import android.app.Application;
import android.content.initializer.KotprefInitProvider;
import android.os.Looper;
import android.widget.ListView;

import com.xqyy.xqyy.sleep.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import config.AppConfig;
import prefs.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DebugAdActivityTest {
    Application app = RuntimeEnvironment.getApplication();

    /** The system starts the manifest's providers before the app; Robolectric leaves that to the test. */
    @Before
    public void startProviders() {
        Robolectric.setupContentProvider(KotprefInitProvider.class);
    }

    ListView openFullAdsList() {
        DebugAdActivity ads = Robolectric.buildActivity(DebugAdActivity.class).setup().get();
        ads.findViewById(R.id.ll_3).performClick();
        // Idling the main looper lets the dialog show before the latest alert dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog().getListView();
    }

    /** AdMob + VK for full-screen ads is stored under pref_key_de_ful and shown checked on the next start. */
    @Test
    public void fullAdChoiceIsStoredAndCheckedNextTime() {
        openFullAdsList();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("[\"a-i-h\", \"a-i-r\",\"vk\"]", PrefsHelper.getInstance(app).prefs.getString("pref_key_de_ful", "[]"));

        // Resetting the static config before onCreate means the checks below pass only if the
        // value is read back from preferences.
        AppConfig.fullAdsConfig = "[]";
        app.onCreate();
        ListView list = openFullAdsList();
        assertTrue(list.isItemChecked(0));
        // Item 1 was never clicked, so it stays unchecked.
        assertFalse(list.isItemChecked(1));
        assertTrue(list.isItemChecked(2));
    }
}
