package events;

/** A download finished; success is true for a mix (id = mix id), false for a single sound (id = sound id). */
public class DownloadEvent {
    public final boolean success;
    /**
     * Read as a mix id or a sound id, depending on success.
     */
    public final int id;

    public DownloadEvent(boolean success, int id) {
        this.success = success;
        this.id = id;
    }
}
