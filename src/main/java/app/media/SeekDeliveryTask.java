/*
 * Listener event that carries a source, an index and an offset and hands them to the object it is
 * given, which must be a SourceListener.
 */
package app.media;

public final class SeekDeliveryTask implements ListenerEvent {
    public final SourceInfo source;
    public final int index;
    public final long offset;

    public SeekDeliveryTask(SourceInfo source, int index, long offset) {
        this.source = source;
        this.index = index;
        this.offset = offset;
    }

    @Override
    public final void deliver(Object obj) {
        ((SourceListener)obj).onSourceEvent(source, index, offset);
    }
}
