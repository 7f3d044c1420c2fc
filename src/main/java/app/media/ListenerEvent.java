/*
 * Delivers this event to a listener of any type.
 */
package app.media;

public interface ListenerEvent {
    void deliver(Object listener);
}
