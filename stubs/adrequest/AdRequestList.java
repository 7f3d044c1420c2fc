// Stand-in for the ad mediation SDK's request list: the ad sources to try plus the caller's listener.
package adrequest;

import java.util.ArrayList;

public class AdRequestList extends ArrayList<Object> {
    public Object listener;

    public AdRequestList(Object listener) {
        this.listener = listener;
    }
}
