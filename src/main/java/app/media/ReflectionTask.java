package app.media;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Task that updates a message through a method found by reflection.
 */
public abstract class ReflectionTask {
    public Method method;
    public final MessageBuilder builder;

    public ReflectionTask(AdInfo adInfo, String className, String methodName, TaskCallback callback, int delayMs, int id) {
        this.builder = callback;
    }

    /**
     * Subclasses may throw the exceptions of reflective access and invocation.
     */
    public abstract void update() throws IllegalAccessException, InvocationTargetException;
}
