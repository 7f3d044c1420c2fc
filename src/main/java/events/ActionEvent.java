package events;

/** A change to the mixes (actions 101-104); for 103 (edited) position is the mix's level. */
public class ActionEvent {
    /**
     * Outside the 101-104 range of mix changes.
     */
    public static final int STOP_ALL = 105;
    public final int action;
    public final int position;

    public ActionEvent(int action) {
        // Position is 0 for actions that need none.
        this(action, 0);
    }

    public ActionEvent(int action, int position) {
        this.action = action;
        this.position = position;
    }

    /** Posted to the player when the Play screen's countdown ends. */
    public static class Browser {
        public final int action;

        public Browser(int action) {
            this.action = action;
        }
    }
}
