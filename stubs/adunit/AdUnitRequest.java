// Stand-in for the ad mediation SDK's unit request: a unit id and its extras bundle.
package adunit;

import android.os.Bundle;

public class AdUnitRequest {
    public final String unitId;
    public Object extras = new Bundle();

    public AdUnitRequest(String unitId) {
        this.unitId = unitId;
    }
}
