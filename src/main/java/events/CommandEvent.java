package events;

/** The player's state: 101 playing, 102 paused or stopped. */
public class CommandEvent {
    public final int command;

    /**
     * Not checked, so values other than 101 and 102 are stored as given.
     */
    public CommandEvent(int command) {
        this.command = command;
    }
}
