// Stand-in for the Google Mobile Ads SDK (the shape the maker's AdMob adapter in ads/admob uses); no ad ever loads.
package nativead;

public class ResponseInfo {
    /**
     * Never null here, unlike the SDK.
     */
    public String getMediationAdapterClassName() {
        return "";
    }
}
