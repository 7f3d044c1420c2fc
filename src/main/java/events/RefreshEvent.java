package events;

/** The premium state changed. */
public class RefreshEvent {
}
