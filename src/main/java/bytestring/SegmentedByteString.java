/*
 * Presents the first byteCount bytes of a Buffer's segment chain as a ByteString without copying
 * them. The constructor walks the chain twice: once to count segments, then to keep each segment's
 * backing array and fill one directory array with cumulative end offsets and start positions.
 * getByte and both rangeEquals overloads find the segment for a position by binary search over
 * those offsets, and hashCode walks the segments directly. Text output, substring and toString
 * first copy everything into a plain ByteString through joinSegments.
 */
package bytestring;

import java.util.Arrays;

public final class SegmentedByteString extends ByteString
{
    /**
     * Backing arrays of the buffer's segments, in chain order; the bytes are referenced, not
     * copied.
     */
    public final transient byte[][] segments;
    /**
     * Length is twice segments.length: entry i is the byte count through segment i, so the last of
     * the first half is size(); entry segments.length + i is where segment i's data starts in its
     * array. Example: segments of 3 and 5 bytes starting at positions 0 and 2 give {3, 8, 0, 2}.
     */
    public final transient int[] directory;

    public SegmentedByteString(Buffer buffer, int byteCount)
    {
        super(null);
        // Throws ArrayIndexOutOfBoundsException if byteCount is negative or larger than the
        // buffer, so both walks below stay inside the chain.
        Util.checkOffsetAndCount(buffer.size, 0, byteCount);

        // Walk through the buffer to count how many segments we'll need.
        int offset = 0;
        int segmentCount = 0;
        for (Segment s = buffer.head; offset < byteCount; s = s.next)
        {
            if (s.limit == s.pos)
            {
                throw new AssertionError("s.limit == s.pos"); // Empty segment.
            }
            offset += s.limit - s.pos;
            segmentCount++;
        }

        // Walk through the buffer again to assign segments and build the directory.
        this.segments = new byte[segmentCount][];
        this.directory = new int[segmentCount * 2];
        offset = 0;
        segmentCount = 0;
        for (Segment s = buffer.head; offset < byteCount; s = s.next)
        {
            segments[segmentCount] = s.data;
            offset += s.limit - s.pos;
            // Do not allow the offset to extend beyond the end of the requested byte count.
            offset = (offset > byteCount) ? byteCount : offset;
            directory[segmentCount] = offset;
            directory[segments.length + segmentCount] = s.pos;
            s.shared = true;
            segmentCount++;
        }
    }

    @Override
    public String utf8()
    {
        return toPlainByteString().utf8();
    }

    @Override
    public String base64()
    {
        return toPlainByteString().base64();
    }

    @Override
    public ByteString substring(int beginIndex, int endIndex)
    {
        return toPlainByteString().substring(beginIndex, endIndex);
    }

    @Override
    public byte getByte(int pos)
    {
        // Rejects pos outside [0, size()) before the directory is searched.
        Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
        int segment = segmentIndex(pos);
        int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
        int segmentPos = directory[segments.length + segment];
        // Bytes before this segment are subtracted, and its start position is added. With {3, 8,
        // 0, 2}, pos 5 is in segment 1 at 5 - 3 + 2 = 4.
        return segments[segment][pos - segmentOffset + segmentPos];
    }

    @Override
    public int size()
    {
        return directory[segments.length - 1];
    }

    @Override
    public byte[] toByteArray()
    {
        return joinSegments();
    }

    /** Returns the index of the segment that contains the byte at {@code pos}. */
    public final int segmentIndex(int pos) {
        // Offsets are exclusive ends, so the segment holding pos is the first whose end is at
        // least pos + 1. A miss returns the negated insertion point. With ends {3, 8}: pos 2 finds
        // 3 at index 0, and pos 3 searches for 4 and gets insertion point 1.
        int index = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
        return index >= 0 ? index : ~index;
    }

    @Override
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount)
    {
        // An out-of-range request returns false rather than throwing.
        if (offset < 0 || offset > size() - byteCount)
        {
            return false;
        }

        int seg = segmentIndex(offset);
        while (byteCount > 0)
        {
            int segmentOffset = (seg == 0) ? 0 : directory[seg - 1];
            // This reduces to directory[seg] - offset, the bytes left in the current segment,
            // capped by what remains to compare.
            int stepSize = Math.min(byteCount, directory[seg] - segmentOffset + segmentOffset - offset);
            int segmentPos = directory[segments.length + seg];
            if (!other.rangeEquals(otherOffset, segments[seg], segmentPos + offset - segmentOffset, stepSize))
            {
                return false;
            }
            offset += stepSize;
            otherOffset += stepSize;
            byteCount -= stepSize;
            // After the first step offset sits at the start of the next segment, so later steps
            // begin at that segment's recorded position.
            seg++;
        }

        return true;
    }

    @Override
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount)
    {
        if (offset < 0 || offset > size() - byteCount)
        {
            return false;
        }

        // Unlike the ByteString overload, this one also checks the array's range, because
        // Util.rangeEquals does no bounds checks.
        if (otherOffset < 0 || otherOffset > other.length - byteCount)
        {
            return false;
        }

        int seg = segmentIndex(offset);
        while (byteCount > 0)
        {
            int segmentOffset = (seg == 0) ? 0 : directory[seg - 1];
            int stepSize = Math.min(byteCount, directory[seg] - segmentOffset + segmentOffset - offset);
            int segmentPos = directory[segments.length + seg];
            if (!Util.rangeEquals(
                    segments[seg], segmentPos + offset - segmentOffset, other, otherOffset, stepSize))
            {
                return false;
            }
            offset += stepSize;
            otherOffset += stepSize;
            byteCount -= stepSize;
            seg++;
        }

        return true;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (o instanceof ByteString)
        {
            ByteString byteString = (ByteString) o;
            // Sizes are compared first, so one rangeEquals over the full length decides equality.
            return byteString.size() == size() && rangeEquals(0, byteString, 0, size());
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // The inherited hash holds 0 until computed. The loop gives the same value as
        // Arrays.hashCode over the joined bytes, without allocating them.
        int result = hash;
        if (result != 0)
        {
            return result;
        }

        result = 1;
        int segmentCount = segments.length;
        for (int s = 0, segmentOffset = 0; s < segmentCount; s++)
        {
            byte[] segment = segments[s];
            int segmentPos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            int segmentSize = nextSegmentOffset - segmentOffset;

            for (int i = segmentPos, limit = segmentPos + segmentSize; i < limit; i++)
            {
                result = 31 * result + segment[i];
            }

            segmentOffset = nextSegmentOffset;
        }
        hash = result;
        return result;
    }

    @Override
    public String toString()
    {
        return toPlainByteString().toString();
    }

    public byte[] joinSegments()
    {
        // Each copy takes nextSegmentOffset - pos bytes, so the clamped last offset trims any
        // extra bytes in the final segment.
        byte[] result = new byte[directory[segments.length - 1]];
        int segmentCount = segments.length;
        for (int s = 0, pos = 0; s < segmentCount; s++)
        {
            int segPos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            System.arraycopy(segments[s], segPos, result, pos, nextSegmentOffset - pos);
            pos = nextSegmentOffset;
        }
        return result;
    }

    public final ByteString toPlainByteString()
    {
        // joinSegments allocates and fills a new array on every call, so each utf8, base64,
        // substring or toString call copies the whole content.
        return new ByteString(joinSegments());
    }
}
