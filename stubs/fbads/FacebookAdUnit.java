// Stand-in for the ad mediation SDK's Facebook banner unit.
package fbads;

import android.content.Context;

public class FacebookAdUnit {
    public final String placementId;

    public FacebookAdUnit(Context context, String placementId) {
        this.placementId = placementId;
    }
}
