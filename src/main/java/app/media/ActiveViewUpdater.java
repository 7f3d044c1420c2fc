/*
 * Holds a Bridge, which sends a JSON object under a name.
 */
package app.media;

import org.json.JSONObject;

public class ActiveViewUpdater {
    public Bridge bridge;

    public interface Bridge {
        void sendMessage(String name, JSONObject json);
    }
}
