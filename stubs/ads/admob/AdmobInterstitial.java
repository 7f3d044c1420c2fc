// Stand-in for the ad mediation SDK's AdMob interstitial holder (used by its adapter classes in ads/admob).
package ads.admob;

import a6.InterstitialAd;
import adlistener.ViewAdListener;

public class AdmobInterstitial {
    public InterstitialAd ad;
    public ViewAdListener listener;
    public String placement;
    public Object extras;
}
