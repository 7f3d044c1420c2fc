/*
 * Empty final class, taken as the first argument of ReflectionTask's constructor.
 */
package app.media;

public final class AdInfo {
}
