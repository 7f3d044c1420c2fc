// Stand-in for the ad mediation SDK's banner width (dp; negative = match parent).
package adsize;

public class AdSizeConfig {
    public final float width;

    public AdSizeConfig(float width) {
        this.width = width;
    }
}
