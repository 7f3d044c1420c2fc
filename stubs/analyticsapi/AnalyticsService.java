// Stand-in for the Firebase measurement SDK behind app.analytics.AnalyticsBridge: keeps events and properties in memory.
package analyticsapi;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsService {
    void setUserId(String id);

    List getConditionalUserProperties(String name, String prefix);

    Map getUserProperties(String name, String prefix, boolean includeInternal);

    void unsetUserProperty(String name);

    int getMaxUserProperties(String origin);

    void logEvent(String origin, String name, Bundle params);

    void logEventInternal(String origin, String name, Bundle params);

    long generateEventId();

    String getAppInstanceId();

    String getScreenClass();

    String getGmpAppId();

    void setDefaultEventParameters(Bundle params);

    String getScreenName();
}
