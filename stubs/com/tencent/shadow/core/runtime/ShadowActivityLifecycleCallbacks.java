// Stand-in for the Tencent Shadow plug-in runtime's activity lifecycle callbacks, typed on ShadowActivity.
package com.tencent.shadow.core.runtime;

import android.os.Bundle;

public interface ShadowActivityLifecycleCallbacks {
    void onActivityCreated(ShadowActivity activity, Bundle savedInstanceState);

    void onActivityStarted(ShadowActivity activity);

    void onActivityResumed(ShadowActivity activity);

    void onActivityPaused(ShadowActivity activity);

    void onActivityStopped(ShadowActivity activity);

    void onActivitySaveInstanceState(ShadowActivity activity, Bundle outState);

    void onActivityDestroyed(ShadowActivity activity);
}
