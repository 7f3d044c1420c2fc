/*
 * Holds a MessageHandler in a public field.
 */
package app.media;

public class Session {
    public MessageHandler handler;
}
