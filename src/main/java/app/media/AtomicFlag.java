/*
 * Holds a single closed flag that starts false and can be tested and set atomically from several
 * threads.
 */
package app.media;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlag {

    public final AtomicBoolean closed = new AtomicBoolean(false);
}
