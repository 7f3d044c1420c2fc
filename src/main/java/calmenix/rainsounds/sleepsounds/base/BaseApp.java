/*
 * Application base that, on startup, installs a preference-change listener and activity lifecycle
 * callbacks, and both only log in debug builds. The listener is kept in a field so it stays
 * reachable for the app's lifetime. Subclasses must call super.onCreate() for either hook to be
 * installed.
 */
package calmenix.rainsounds.sleepsounds.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.tencent.shadow.core.runtime.ShadowActivity;
import com.tencent.shadow.core.runtime.ShadowActivityLifecycleCallbacks;
import com.tencent.shadow.core.runtime.ShadowApplication;
import com.xqyy.xqyy.sleep.BuildConfig;

public class BaseApp extends ShadowApplication {

    /**
     * The preferences keep their listeners weakly, so the app holds this one for its lifetime.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceLogger;

    public BaseApp() {
    }

    /**
     * Does the same as the no-argument constructor and ignores the int; BaseApplication calls this
     * one.
     */
    public BaseApp(int i) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The listener logs only in debug builds, so release builds do nothing on preference
        // changes.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(preferenceLogger = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if (BuildConfig.DEBUG) {
                    Log.e("XYZ", "key=" + key);
                }
            }
        });
        // Of these callbacks only onActivityCreated does anything, and it logs the activity's
        // class name in debug builds; the other callbacks are empty.
        registerActivityLifecycleCallbacks(new ShadowActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(ShadowActivity activity, Bundle bundle) {
                if (BuildConfig.DEBUG) {
                    Log.e("XYZ", "activityName=" + activity.getLocalClassName());
                }

            }

            @Override
            public void onActivityStarted(ShadowActivity activity) {

            }

            @Override
            public void onActivityResumed(ShadowActivity activity) {

            }

            @Override
            public void onActivityPaused(ShadowActivity activity) {

            }

            @Override
            public void onActivityStopped(ShadowActivity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(ShadowActivity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(ShadowActivity activity) {

            }
        });
    }

}
