/*
 * Listener event that passes the session's info and a fixed int value to the object it is given,
 * which must be a StateListener.
 */
package app.media;

public final class IntValueNotifier implements ListenerEvent {
    public final PlayerSession session;
    public final int value;

    public IntValueNotifier(PlayerSession session, int value) {
        this.session = session;
        this.value = value;
    }

    @Override
    public final void deliver(Object obj) {
        ((StateListener) obj).onValueChanged(session.info, value);
    }

}
