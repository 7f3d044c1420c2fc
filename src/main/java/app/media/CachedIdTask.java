/*
 * Reflection task that obtains a long from a static method at most once per process, once the
 * value is stored, and writes that value into the task's signal message on every update.
 */
package app.media;

import java.lang.reflect.InvocationTargetException;

public final class CachedIdTask extends ReflectionTask {
    public static volatile Long cachedId;
    public static final Object lock = new Object();

    public CachedIdTask(AdInfo adInfo, TaskCallback callback, int delayMs) {
        super(adInfo, "", "", callback, delayMs, 22);
    }

    @Override
    public final void update() throws IllegalAccessException, InvocationTargetException {
        // Double-checked locking: cachedId is volatile, so the lock is only taken while no value
        // has been stored yet.
        if (cachedId == null) {
            synchronized (lock) {
                if (cachedId == null) {
                    cachedId = (Long) method.invoke(null);
                }
            }
        }
        synchronized (this.builder) {
            MessageBuilder builder = this.builder;
            long value = cachedId;
            // A shared message is copied before it is changed, and this happens while the
            // builder's lock is held.
            if (builder.needsCopy) {
                builder.copyOnWrite();
                builder.needsCopy = false;
            }
            SignalMessage.setLongValue((SignalMessage) builder.message, value);
        }
    }
}
