// Stand-in for the ad mediation SDK's AdMob banner unit.
package adunits;

import android.content.Context;

public class AdmobBannerUnit {
    public final String unitId;

    public AdmobBannerUnit(Context context, String unitId) {
        this.unitId = unitId;
    }
}
