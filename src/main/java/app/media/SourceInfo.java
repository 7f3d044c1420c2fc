/*
 * Empty final class, passed to SourceListener.onSourceEvent.
 */
package app.media;

public final class SourceInfo {
}
