// Stand-in for the ad mediation SDK's paid-event reporting: logs the event only.
package mediation;

import android.app.Activity;
import android.util.Log;

import ads.AdValue;

public class AdEventReporter {
    public static void reportPaidEvent(Activity activity, AdValue value, Object placement, String adapter,
                                       String format, Object extras) {
        Log.d("Ads", format + " paid " + value.valueMicros + " " + value.currencyCode + " " + placement + " " + adapter);
    }
}
