// Stand-in for the Tencent Shadow plug-in runtime's application base: the plug-in's application runs as a plain
// Android application, and Shadow-typed lifecycle callbacks are forwarded for its ShadowActivity screens.
package com.tencent.shadow.core.runtime;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ShadowApplication extends Application {
    static ShadowApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void registerActivityLifecycleCallbacks(final ShadowActivityLifecycleCallbacks callbacks) {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof ShadowActivity) callbacks.onActivityCreated((ShadowActivity) activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (activity instanceof ShadowActivity) callbacks.onActivityStarted((ShadowActivity) activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof ShadowActivity) callbacks.onActivityResumed((ShadowActivity) activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity instanceof ShadowActivity) callbacks.onActivityPaused((ShadowActivity) activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity instanceof ShadowActivity) callbacks.onActivityStopped((ShadowActivity) activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                if (activity instanceof ShadowActivity) callbacks.onActivitySaveInstanceState((ShadowActivity) activity, outState);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity instanceof ShadowActivity) callbacks.onActivityDestroyed((ShadowActivity) activity);
            }
        });
    }
}
