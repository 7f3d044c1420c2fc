package events;

/** The bedtime reminder settings were saved. */
public class BedRemindChangedEvent {
}
