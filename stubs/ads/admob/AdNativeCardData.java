// Stand-in for the ad mediation SDK's AdMob native card request data (used by its adapter classes in ads/admob).
package ads.admob;

import adlistener.ViewAdListener;
import nativead.NativeAd;

public class AdNativeCardData {
    public NativeAd nativeAd;
    public int layoutId;
    public ViewAdListener listener;
    public boolean skipVideo;
    public int coverWidth;
    public Object position;
    public Object tag;
}
