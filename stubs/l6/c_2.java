package l6;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for Google Play services' availability check (GoogleApiAvailability): 0 (SUCCESS) when the
 * services package is installed on this device, 1 (SERVICE_MISSING) otherwise.
 */
public class c_2 {
    public static final Object c = new Object();
    public static final c_2 d = new c_2();

    public int d(Context context, int minVersion) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
