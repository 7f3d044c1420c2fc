/*
 * Stateless final class with a single shared INSTANCE.
 */
package app.media;

public final class MissingListResult {
    public static final MissingListResult INSTANCE = new MissingListResult();
}
