/*
 * Receives a LoadTask together with a LoadStatus.
 */
package app.media;

public interface ResultCallback {
    void onResult(LoadTask task, LoadStatus status);
}
