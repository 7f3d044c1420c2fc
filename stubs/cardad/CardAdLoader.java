// Stand-in for the ad mediation SDK's card ad loader: walks the request list; no source fills, so the listener
// gets onAdFailed once the list is exhausted.
package cardad;

import android.os.Handler;
import android.os.Looper;

import com.tencent.shadow.core.runtime.ShadowActivity;

import adrequest.AdRequestList;
import adsdk.AdError;
import adsource.AdSource;

public class CardAdLoader extends AdLoader {
    public boolean loaded;
    public String loadedKey;
    public int requestIndex;
    public AdRequestList requestList;

    public AdSource nextRequest() {
        return requestList != null && requestIndex < requestList.size() ? (AdSource) requestList.get(requestIndex++) : null;
    }

    public void loadRequest(final ShadowActivity activity, final AdSource source) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (source != null) {
                loadRequest(activity, nextRequest());
            } else if (listener != null) {
                listener.onAdFailed(activity, new AdError("no fill"));
            }
        });
    }
}
