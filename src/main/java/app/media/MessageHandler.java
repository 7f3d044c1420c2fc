/*
 * Handler bound to the given Looper. send posts an empty message with the given what code.
 */
package app.media;

import android.os.Handler;
import android.os.Looper;

public class MessageHandler extends Handler {
    public MessageHandler(Looper looper) {
        super(looper);
    }

    public final void send(int what) {
        sendEmptyMessage(what);
    }
}
