// Stand-in for the ad mediation SDK's Facebook native source type.
package facebook;

public class FacebookNativeAd {
    public static final String TYPE = "f-n";
}
