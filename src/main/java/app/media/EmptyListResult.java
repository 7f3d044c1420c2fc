/*
 * Stateless final class that exposes one shared instance in INSTANCE.
 */
package app.media;

public final class EmptyListResult {
    public static final EmptyListResult INSTANCE = new EmptyListResult();
}
