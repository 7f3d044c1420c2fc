// Stand-in for the Tencent Shadow plug-in runtime's PackageManager redirect: the plug-in's own package is the
// application's package here, so the query goes to the application's PackageManager.
package com.tencent.shadow.core.runtime;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageManagerInvokeRedirect {
    public static PackageInfo getPackageInfo(ClassLoader classLoader, String packageName, int flags) throws PackageManager.NameNotFoundException {
        return ShadowApplication.instance.getPackageManager().getPackageInfo(packageName, flags);
    }
}
