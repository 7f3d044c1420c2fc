// Stand-in for the ad mediation SDK's ordering: keeps the sources named in the JSON array ("a-n-h", "s", ...),
// in that order; unnamed sources are dropped.
package adorder;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import adsource.AdSource;

public class AdOrderUtil {
    public static void applyOrder(String order, ArrayList<AdSource> sources) {
        ArrayList<AdSource> ordered = new ArrayList<>();
        try {
            JSONArray ids = new JSONArray(order);
            for (int i = 0; i < ids.length(); i++) {
                for (AdSource source : sources) {
                    String id = source.key.equals("n") ? source.type : source.type + "-" + source.key;
                    if (id.equals(ids.getString(i)) && !ordered.contains(source)) {
                        ordered.add(source);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sources.clear();
        sources.addAll(ordered);
    }
}
