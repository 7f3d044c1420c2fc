package rateus;

/**
 * Receives the rate dialog's events and errors.
 */
public interface EventTracker {
    /**
     * value is a boxed Long, so it can be null.
     */
    void onEvent(String category, String action, String label, Long value);

    void onError(String msg, Throwable e, boolean fatal);
}
