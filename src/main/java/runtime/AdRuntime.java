package runtime;

/**
 * The ad runtime of this process; it resolves to itself and is its own current instance.
 */
public final class AdRuntime {
    /**
     * Shared instance; resolve and current both return the receiver.
     */
    public static final AdRuntime INSTANCE = new AdRuntime();

    public AdRuntime resolve() {
        return this;
    }

    public Object current() {
        return this;
    }
}
