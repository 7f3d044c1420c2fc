// Stand-in for the ad mediation SDK's AdMob native source type.
package admob;

public class AdmobNativeAd {
    public static final String TYPE = "a-n";
}
