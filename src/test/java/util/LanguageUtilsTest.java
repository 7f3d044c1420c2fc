/*
 * Checks that setLanguage stores the chosen index under "pref_key_app_lan_index" and applies it to
 * the application's resources. Index 2 gives simplified Chinese; index 0 follows the system
 * locale.
 */
package util;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import prefs.PrefsHelper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LanguageUtilsTest {
    @Test
    public void chosenLanguageIsStoredAndApplied_indexZeroFollowsTheSystem() {
        Application app = RuntimeEnvironment.getApplication();
        LanguageUtils.setLanguage(app, 2);
        assertEquals(2, PrefsHelper.getInstance(app).prefs.getInt("pref_key_app_lan_index", 0));
        assertEquals(Locale.SIMPLIFIED_CHINESE, app.getResources().getConfiguration().locale);

        LanguageUtils.setLanguage(app, 0);
        // The default of -1 differs from the expected 0, so this check fails if nothing was
        // stored.
        assertEquals(0, PrefsHelper.getInstance(app).prefs.getInt("pref_key_app_lan_index", -1));
        // Index 0 must restore the locale that Resources.getSystem() reports rather than keep the
        // previous choice.
        assertEquals(Resources.getSystem().getConfiguration().locale, app.getResources().getConfiguration().locale);
    }
}
