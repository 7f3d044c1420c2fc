package app.media;

import java.util.ArrayDeque;

public final class EbmlReader {
    public RatingHost host;
    public int state;
    public int elementId;
    public long elementContentSize;
    public final byte[] scratch = new byte[8];
    public final ArrayDeque<ElementFrame> elementStack = new ArrayDeque<>();
    public final ElementCallbacks listener = new ElementCallbacks();

    public final long readBigEndianLong(ByteInput input, int readLength) {
        byte[] buffer = this.scratch;
        DefaultByteInput stream = (DefaultByteInput) input;
        stream.readFully(buffer, 0, readLength, false);
        long value = 0;
        for (int i = 0; i < readLength; i++) {
            value = (value << 8) | (this.scratch[i] & 0xFF);
        }
        return value;
    }

}
