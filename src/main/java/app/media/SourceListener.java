/*
 * Receives a source together with an index and a long offset.
 */
package app.media;

public interface SourceListener {
    void onSourceEvent(SourceInfo source, int index, long offset);
}
