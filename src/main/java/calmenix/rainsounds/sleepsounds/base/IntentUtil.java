/*
 * Opens the privacy and terms pages with an ACTION_VIEW intent, so whichever installed app handles
 * the address shows them.
 */
package calmenix.rainsounds.sleepsounds.base;

import android.content.Context;
import android.content.Intent;

import com.tencent.shadow.core.runtime.UriConverter;

public class IntentUtil {

    public static void intentToPrivacy(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                UriConverter.parse("http://legal.example/app/privacy.html"));
        // NEW_TASK lets callers pass a non-Activity context, such as the application, which the
        // platform requires for starting an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void intentToTerms(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, UriConverter.parse("http://legal.example/app/service.html"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
