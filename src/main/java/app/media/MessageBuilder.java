/*
 * Holds a message object and a needsCopy flag. TaskCallback extends it.
 */
package app.media;

public class MessageBuilder {
    public boolean needsCopy;
    public Object message;

    public void copyOnWrite() {
    }
}
