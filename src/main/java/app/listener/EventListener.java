/*
 * Passes tracker callbacks to Analytics for the given MainActivity. Events become an info entry
 * made of the category and action joined by a space, and errors become an error entry prefixed
 * with RateUs.
 */
package app.listener;

import java.util.Objects;

import calmenix.rainsounds.sleepsounds.MainActivity;
import rateus.EventTracker;
import analytics.Analytics;

public class EventListener implements EventTracker {
    public final MainActivity activity;

    public EventListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onEvent(String category, String action, String label, Long value) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        // label and value are ignored; for example, category Rate and action Click are logged as
        // Rate Click.
        Analytics.logInfo(mainActivity, category + " " + action);
    }

    @Override
    public void onError(String message, Throwable e, boolean fatal) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        // message and fatal are not used; only the throwable's toString() is logged.
        Analytics.logError(mainActivity, "RateUs " + e.toString());
    }
}
