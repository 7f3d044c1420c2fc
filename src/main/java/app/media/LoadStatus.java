/*
 * Empty final class, used as ResultCallback's status argument.
 */
package app.media;

public final class LoadStatus {
}
