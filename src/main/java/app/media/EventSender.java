/*
 * Sends an event by name with a raw Map of parameters.
 */
package app.media;

import java.util.Map;

public interface EventSender {
    void sendEvent(String name, Map params);
}
