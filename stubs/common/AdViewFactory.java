// Stand-in for the ad mediation SDK's banner request builder: the units as request sources.
package common;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adsize.AdSizeConfig;
import adunits.AdTagConfig;

public class AdViewFactory {
    public static List<Object> createRequests(Context context, int layout, int fallbackLayout, String order,
                                              AdTagConfig tag, AdSizeConfig size, Object... units) {
        return new ArrayList<>(Arrays.asList(units));
    }
}
