/*
 * Implements the analytics service by forwarding every call to the wrapped core. Setting or
 * unsetting user data, logging events and setting default parameters are wrapped in tasks and
 * queued on the core's executor, so they return before the work runs. Property lookups, the
 * property limit, event id generation and internal logging call the core directly on the caller's
 * thread. The four string getters queue a task that carries a fresh result holder, then block on
 * that holder with a timeout until the task fills it.
 */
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

    @Override
    public final void setUserId(String id) {
        AnalyticsCore core = this.delegate;
        // The id is applied only when the queued task runs on the core's executor, so a read made
        // right after this call may not see it yet.
        core.executor.execute(new SetUserIdTask(core, id));
    }

    @Override
    public final List getConditionalUserProperties(String name, String prefix) {
        return delegate.getConditionalUserProperties(name, prefix);
    }

    @Override
    public final Map getUserProperties(String name, String prefix, boolean includeInternal) {
        return delegate.getUserProperties(name, prefix, includeInternal);
    }

    @Override
    public final void unsetUserProperty(String name) {
        AnalyticsCore core = this.delegate;
        core.executor.execute(new UnsetUserPropertyTask(core, name));
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return delegate.getMaxUserProperties(origin);
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        AnalyticsCore core = this.delegate;
        // The origin, name and bundle are captured by the task as they are when this is called;
        // nothing is sent until the executor runs the task.
        core.executor.execute(new LogEventTask(core, origin, name, params));
    }

    @Override
    public final void logEventInternal(String origin, String name, Bundle params) {
        // Unlike logEvent, this calls the core at once on the current thread rather than queuing a
        // task, passing fixed flags and a null final argument.
        delegate.logEvent(origin, name, params, true, true, null);
    }

    @Override
    public final long generateEventId() {
        return delegate.generateEventId();
    }

    @Override
    public final String getAppInstanceId() {
        AnalyticsCore core = this.delegate;
        // Each call gets its own holder, which the task fills on the executor while this thread
        // waits for it.
        ResultHolder holder = new ResultHolder();
        core.executor.execute(new GetAppInstanceIdTask(core, holder));
        // The wait limit here is 50, a tenth of the 500 used by the other three string getters.
        return holder.waitForString(50L);
    }

    @Override
    public final String getScreenClass() {
        AnalyticsCore core = this.delegate;
        ResultHolder holder = new ResultHolder();
        core.executor.execute(new GetScreenClassTask(core, holder));
        return holder.waitForString(500L);
    }

    @Override
    public final String getGmpAppId() {
        AnalyticsCore core = this.delegate;
        ResultHolder holder = new ResultHolder();
        core.executor.execute(new GetGmpAppIdTask(core, holder));
        return holder.waitForString(500L);
    }

    @Override
    public final void setDefaultEventParameters(Bundle params) {
        AnalyticsCore core = this.delegate;
        core.executor.execute(new SetDefaultParamsTask(core, params));
    }

    @Override
    public final String getScreenName() {
        AnalyticsCore core = this.delegate;
        ResultHolder holder = new ResultHolder();
        core.executor.execute(new GetScreenNameTask(core, holder));
        return holder.waitForString(500L);
    }
}
