/*
 * Supplies a Context and an Info carrying an id, and sends events as an EventSender.
 */
package app.media;

import android.content.Context;

public interface CacheHost extends EventSender {
    Context getContext();

    Info getInfo();

    class Info {
        public String id;
    }
}
