// Stand-in for the Google Mobile Ads SDK (the shape the maker's AdMob adapter in ads/admob uses); no ad ever loads.
package ads;

public class AdValue {
    public long valueMicros;
    public String currencyCode;
}
