package events;

/** Closes screens: 1 the subscribe guide, 2 the main screen. */
public class PageEvent {
    public final int type;

    /**
     * Not checked; any int is stored.
     */
    public PageEvent(int type) {
        this.type = type;
    }
}
