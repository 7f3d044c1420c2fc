package events;

/** The sleep timer was set. */
public class SetSuccessEvent {
}
