// Stand-in for the ad mediation SDK's memory check: asks the system whether memory is low.
package memory;

import android.app.ActivityManager;
import android.content.Context;

import com.tencent.shadow.core.runtime.ShadowActivity;

public class MemoryMonitor {
    private static final MemoryMonitor INSTANCE = new MemoryMonitor();

    public static MemoryMonitor getInstance() {
        return INSTANCE;
    }

    public boolean isLowMemory(ShadowActivity activity) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.lowMemory;
    }
}
