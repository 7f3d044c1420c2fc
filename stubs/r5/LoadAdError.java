// Stand-in for the Google Mobile Ads SDK (the shape the maker's AdMob adapter in ads/admob uses); no ad ever loads.
package r5;

public class LoadAdError {
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
