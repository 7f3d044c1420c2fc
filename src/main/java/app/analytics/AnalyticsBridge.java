package app.analytics;

import android.os.Bundle;

import measurement.SetDefaultParamsTask;
import measurement.LogEventTask;
import measurement.SetUserIdTask;
import measurement.AnalyticsCore;
import measurement.UnsetUserPropertyTask;
import measurement.GetGmpAppIdTask;
import measurement.GetAppInstanceIdTask;
import measurement.GetScreenClassTask;
import measurement.ResultHolder;
import measurement.GetScreenNameTask;

import analyticsapi.AnalyticsService;

import java.util.List;
import java.util.Map;

public final class AnalyticsBridge implements AnalyticsService {
    public final AnalyticsCore delegate;

    public AnalyticsBridge(AnalyticsCore core) {
        this.delegate = core;
    }

    /**
     * Setters queue a task on the core executor and return before it runs.
     */
    @Override
    public final void setUserId(String line1) {
        AnalyticsCore core = this.delegate;
        core.executor.execute(new SetUserIdTask(core, line1));
    }

    @Override
    public final List getConditionalUserProperties(String line1, String line2) {
        return delegate.getConditionalUserProperties(line1, line2);
    }

    @Override
    public final Map getUserProperties(String line1, String line2, boolean line3) {
        return delegate.getUserProperties(line1, line2, line3);
    }

    @Override
    public final void unsetUserProperty(String conditionalUserProperty) {
        AnalyticsCore core = this.delegate;
        core.executor.execute(new UnsetUserPropertyTask(core, conditionalUserProperty));
    }

    @Override
    public final int getMaxUserProperties(String conditionalUserProperties) {
        return delegate.getMaxUserProperties(conditionalUserProperties);
    }

    @Override
    public final void logEvent(String origin, String result, Bundle launch) {
        AnalyticsCore core = this.delegate;
        core.executor.execute(new LogEventTask(core, origin, result, launch));
    }

    @Override
    public final void logEventInternal(String line1, String line2, Bundle line3) {
        // Unlike logEvent, this runs on the caller's thread instead of going through the executor.
        delegate.logEvent(line1, line2, line3, true, true, null);
    }

    @Override
    public final long generateEventId() {
        return delegate.generateEventId();
    }

    @Override
    public final String getAppInstanceId() {
        AnalyticsCore core = this.delegate;
        ResultHolder launchHolder = new ResultHolder();
        core.executor.execute(new GetAppInstanceIdTask(core, launchHolder));
        return launchHolder.waitForString(50L);
    }

    @Override
    public final String getScreenClass() {
        AnalyticsCore core = this.delegate;
        ResultHolder launchHolder = new ResultHolder();
        core.executor.execute(new GetScreenClassTask(core, launchHolder));
        return launchHolder.waitForString(500L);
    }

    @Override
    public final String getGmpAppId() {
        AnalyticsCore core = this.delegate;
        ResultHolder launchHolder = new ResultHolder();
        core.executor.execute(new GetGmpAppIdTask(core, launchHolder));
        return launchHolder.waitForString(500L);
    }

    @Override
    public final void setDefaultEventParameters(Bundle launchHolder) {
        AnalyticsCore core = this.delegate;
        core.executor.execute(new SetDefaultParamsTask(core, launchHolder));
    }

    @Override
    public final String getScreenName() {
        AnalyticsCore core = this.delegate;
        ResultHolder launchHolder = new ResultHolder();
        core.executor.execute(new GetScreenNameTask(core, launchHolder));
        return launchHolder.waitForString(500L);
    }
}
