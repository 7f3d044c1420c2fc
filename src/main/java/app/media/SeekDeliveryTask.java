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
        SourceInfo mediaSource = this.source;
        int periodIndex = this.index;
        long positionUs = this.offset;
        ((SourceListener)obj).onSourceEvent(mediaSource, periodIndex, positionUs);
    }
}
