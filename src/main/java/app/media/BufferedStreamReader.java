/*
 * Reads from a DataReader through a peek buffer, so callers can look ahead at bytes and later read
 * or skip them without fetching them again. Buffered bytes sit at the front of peekBuffer.
 * peekPosition marks how far the current peek has advanced, and peekLength says how many bytes are
 * buffered. read and skip use buffered bytes first and then fetch the rest from the source, and
 * they advance position by the number of bytes consumed. End of input gives false only when it
 * arrives before any byte of a request and the caller allows it; any other end throws
 * EOFException.
 */
package app.media;

import com.google.android.exoplayer2.upstream.DataReader;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public final class BufferedStreamReader {
    public static final byte[] scratch = new byte[4096];
    public int peekPosition;
    public int peekLength;
    public final DataReader source;
    public long position;
    public final long length;
    public byte[] peekBuffer;

    /**
     * Makes sure count bytes past peekPosition are buffered, fetching only what peekLength does
     * not already cover, then moves peekPosition past them. Worked growth: a capacity of 65536 and
     * an end of 70000 give max(135536, min(131072, 594288)) = 135536 bytes.
     */
    public final boolean advancePeek(int count, boolean allowEnd) throws IOException, InterruptedException {
        int end = peekPosition + count;
        int capacity = peekBuffer.length;
        if (end > capacity) {
            int newSize = Math.max(65536 + end, Math.min(capacity + capacity, end + 524288));
            peekBuffer = Arrays.copyOf(peekBuffer, newSize);
        }
        // done counts the bytes of this peek that are already buffered. readFromSource fills
        // peekBuffer from peekPosition + done up to peekPosition + count.
        int done = Math.min(peekLength - peekPosition, count);
        while (done < count) {
            done = readFromSource(peekBuffer, peekPosition, count, done, false);
            if (done == -1) {
                return false;
            }
        }
        peekPosition += count;
        // peekLength only grows when this peek reached past the bytes already buffered.
        peekLength = Math.max(peekLength, peekPosition);
        return true;
    }

    public final boolean peek(byte[] target, int offset, int count) throws IOException, InterruptedException {
        if (!advancePeek(count, false)) {
            return false;
        }
        // advancePeek has moved peekPosition past the new bytes, so they begin count bytes back
        // from it.
        System.arraycopy(peekBuffer, peekPosition - count, target, offset, count);
        return true;
    }

    public final boolean read(byte[] target, int offset, int count, boolean allowEnd) throws IOException, InterruptedException {
        int peeked = this.peekLength;
        int done;
        if (peeked == 0) {
            done = 0;
        } else {
            // Buffered bytes are served from the front of peekBuffer and then dropped, and this
            // also resets peekPosition.
            done = Math.min(peeked, count);
            System.arraycopy(peekBuffer, 0, target, offset, done);
            discardPeeked(done);
        }
        // Fetches the remainder. done becomes -1 only when the source ends before any byte was
        // delivered and allowEnd is true.
        for (; done < count && done != -1; done = readFromSource(target, offset, count, done, allowEnd)) {}
        addToPosition(done);
        return done != -1;
    }

    public final boolean skip(int count, boolean allowEnd) throws IOException, InterruptedException {
        int done = Math.min(peekLength, count);
        // Buffered bytes count toward the skip first. Worked: skipping 10000 bytes with none
        // buffered reads chunks of at most 4096, and the offset -done cancels done inside
        // readFromSource, so each chunk lands at scratch[0].
        discardPeeked(done);
        // Skipped bytes land in the shared scratch buffer, whose contents are never used.
        for (; done < count && done != -1; done = readFromSource(scratch, -done, Math.min(count, done + 4096), done, false)) {}
        addToPosition(done);
        return done != -1;
    }

    /**
     * Reads into target at offset + done, asks for length - done bytes, and returns the new
     * running total. It checks and clears the thread's interrupt flag first, so a pending
     * interrupt aborts the read before any I/O.
     */
    public final int readFromSource(byte[] target, int offset, int length, int done, boolean allowEnd) throws IOException, InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        int read = source.read(target, offset + done, length - done);
        if (read == -1) {
            // An end reached after part of a request, or an end the caller did not allow, is an
            // error.
            if (done != 0 || !allowEnd) {
                throw new EOFException();
            }
            return -1;
        }
        return done + read;
    }

    /**
     * Drops count bytes from the front, shifts the rest down and resets peekPosition. When at
     * least 524288 bytes would be spare, the buffer is replaced by a smaller one: with a
     * 700000-byte buffer and 1000 bytes remaining, the new array holds 66536 bytes.
     */
    public final void discardPeeked(int count) {
        int remaining = peekLength - count;
        peekLength = remaining;
        peekPosition = 0;
        byte[] current = this.peekBuffer;
        byte[] updated;
        if (remaining < current.length - 524288) {
            updated = new byte[65536 + remaining];
        } else {
            updated = current;
        }
        System.arraycopy(current, count, updated, 0, remaining);
        this.peekBuffer = updated;
    }

    public BufferedStreamReader(DataReader source, long position, long length) {
        this.source = source;
        this.position = position;
        this.length = length;
        this.peekBuffer = new byte[65536];
    }

    /**
     * -1 marks an end with nothing read, and it leaves position unchanged.
     */
    public final void addToPosition(int count) {
        if (count != -1) {
            this.position += (long) count;
        }
    }
}
