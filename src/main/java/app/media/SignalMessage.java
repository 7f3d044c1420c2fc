/*
 * Mutable long value. The static setter assigns it on a given message.
 */
package app.media;

public final class SignalMessage {
    public long value;

    public static void setLongValue(SignalMessage message, long value) {
        message.value = value;
    }
}
