/*
 * Adapter listener told of video size changes and of errors given as a what and a message.
 */
package app.media;

public interface DefaultAdapterListener extends AdapterListener {
    void onVideoSize(int width, int height);

    void onError(String what, String message);
}
