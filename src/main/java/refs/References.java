package refs;

import java.util.concurrent.atomic.AtomicReference;

public final class References {
    /**
     * Runs the action on the referenced value, if there is one.
     */
    public static <T> void runIfPresent(AtomicReference<T> ref, Action<? super T> action) {
        // Read once, so a value cleared after this read is still passed to the action.
        T value = ref.get();
        if (value != null) {
            action.run(value);
        }
    }
}
