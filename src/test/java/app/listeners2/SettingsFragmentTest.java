package app.listeners2;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.xqyy.xqyy.sleep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Properties;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /** The Settings tab shows the version name with the suffix from assets/config.properties. */
    @Test
    public void showsVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingsFragment settings = new SettingsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        Properties config = new Properties();
        config.load(app.getAssets().open("config.properties"));
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName + config.getProperty("version");
        assertEquals(app.getString(R.string.app_version, version),
                ((TextView) settings.getView().findViewById(R.id.tv_version)).getText().toString());
    }
}
