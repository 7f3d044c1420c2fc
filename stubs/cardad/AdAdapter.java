// Stand-in for the ad mediation SDK's per-network ad adapter.
package cardad;

import com.tencent.shadow.core.runtime.ShadowActivity;

public class AdAdapter {
    public void destroy(ShadowActivity activity) {
    }
}
