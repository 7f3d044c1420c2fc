/*
 * Click handler that sends the user to the app's store page after a positive rating. It closes the
 * dialog, logs a Like/Review event and builds a view intent for the store web address. The intent
 * is pinned to the Play Store app when that app or Google Play services is present, then started.
 * Unlike the sibling listeners it does not call onCancel. A present callback is instead cast to
 * CancelListener, whose activity is used to reset the sound mixer's repeat and log RateUs.
 */
package rating;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.tencent.shadow.core.runtime.UriConverter;

import analytics.Analytics;
import app.listener.CancelListener;
import rateus.CancelDialogListener;
import rateus.EventTracker;
import calmenix.rainsounds.sleepsounds.MainActivity;
import app.mixer.SoundMixer;

public class OpenPlayStoreListener implements View.OnClickListener {
    public final Dialog dialog;
    public final CancelDialogListener callback;
    public final EventTracker analytics;
    public final Context context;


    public OpenPlayStoreListener(final RatingView host, final Dialog dialog, EventTracker eventTracker, Context context, CancelDialogListener callback) {
        this.dialog = dialog;
        this.callback = callback;
        this.context = context;
        this.analytics = eventTracker;
    }

    public void onClick(View v){
        dialog.dismiss();
        if(this.analytics!=null) {

            this.analytics.onEvent("AppRate_new", "Like", "Review", null);

        }


        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            String urlString = "https://play.google.com/store/apps/details?id=com.xqyy.xqyy.sleep";

            intent.setData(UriConverter.parse(urlString));

            // NEW_TASK is needed because the stored context need not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Open the page in the Play Store app when it or Google Play services is available
            boolean marketFound = false;
            try {

                // A non-null launch intent means the store app is installed; any exception here is
                // printed and treated as not found.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.android.vending");

                if (launchIntent != null) {
                    marketFound = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!marketFound) {
                try {

                    int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                    if (result == ConnectionResult.SUCCESS) {
                        marketFound = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Without a package the system resolves the intent itself, so a browser can open the
            // web page instead.
            if (marketFound) {
                intent.setPackage("com.android.vending");
            }


            context.startActivity(intent);

        } catch (ActivityNotFoundException anfe) {
            // A failure to start is printed and swallowed, and the callback step below still runs.
            anfe.printStackTrace();
        }

        if (this.callback != null) {
            MainActivity activity = ((CancelListener) this.callback).activity;
            SoundMixer.getInstance(activity).resetRepeat(activity);

            Analytics.logEvent(activity,"RateUs");
        }

    }
}
