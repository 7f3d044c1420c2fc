// Stand-in for the ad mediation SDK's own ("smart") native source type.
package smart;

public class SmartNativeAd {
    public static final String TYPE = "s";
}
