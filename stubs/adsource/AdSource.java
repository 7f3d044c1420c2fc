// Stand-in for the ad mediation SDK's ad source: network type, key and unit request.
package adsource;

import adunit.AdUnitRequest;

public class AdSource {
    public final String type;
    public final String key;
    public final AdUnitRequest request;

    public AdSource(String type, String key, AdUnitRequest request) {
        this.type = type;
        this.key = key;
        this.request = request;
    }
}
