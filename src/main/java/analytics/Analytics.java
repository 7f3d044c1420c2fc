/*
 * Each public method fixes a category string and hands it, with the event name, to send. send
 * records the pair through AnalyticsSink.record. The context argument is accepted but not passed
 * on, so any context value gives the same record.
 */
package analytics;

import android.content.Context;

/** The app's analytics calls; each kind of event is a category passed on to the service. */
public class Analytics {

    /**
     * Shared by all twelve public methods below, so a change to how events are recorded belongs
     * here.
     */
    private static void send(Context context, String category, String name) {
        // Fragments may pass getActivity(), null once detached: the event is still recorded.
        AnalyticsSink.record(category, name);
    }

    public static void logEvent(Context context, String name) { send(context, "event", name); }

    public static void logError(Context context, String name) { send(context, "error", name); }

    public static void reportEvent(Context context, String name) { send(context, "report", name); }

    public static void logClickEvent(Context context, String name) { send(context, "click", name); }

    public static void logExtraEvent(Context context, String name) { send(context, "extra", name); }

    public static void logPlayEvent(Context context, String name) { send(context, "play", name); }

    public static void logInfo(Context context, String name) { send(context, "info", name); }

    public static void logShow(Context context, String name) { send(context, "show", name); }

    /**
     * Category "showEvent" differs from logShow's "show", so the two are recorded apart.
     */
    public static void logShowEvent(Context context, String name) { send(context, "showEvent", name); }

    public static void logPageEvent(Context context, String name) { send(context, "page", name); }

    public static void logPaid(Context context, String name) { send(context, "paid", name); }

    /**
     * Category "free", the counterpart of logPaid's "paid".
     */
    public static void logFree(Context context, String name) { send(context, "free", name); }
}
