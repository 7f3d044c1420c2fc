/*
 * Empty final class, passed as ResultCallback's task argument.
 */
package app.media;

public final class LoadTask {
}
