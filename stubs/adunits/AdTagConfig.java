// Stand-in for the ad mediation SDK's placement tag of a banner request.
package adunits;

public class AdTagConfig {
    public final String tag;

    public AdTagConfig(String tag) {
        this.tag = tag;
    }
}
