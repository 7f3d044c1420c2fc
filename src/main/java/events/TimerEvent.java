package events;

/** The sleep timer's remaining seconds. */
public class TimerEvent {
    /**
     * Seconds, not milliseconds: 90 means a minute and a half left.
     */
    public final int seconds;

    public TimerEvent(int seconds) {
        this.seconds = seconds;
    }
}
