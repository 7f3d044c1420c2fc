/*
 * Treats a byte array as a value: equals compares size and then contents, and the contents hash is
 * cached after its first use. substring and toByteArray hand out fresh arrays, while the
 * constructor keeps the caller's array itself.
 */
package bytestring;

import android.util.Base64;

import java.util.Arrays;

/**
 * Immutable sequence of bytes; subclasses may keep their bytes elsewhere and pass null.
 */
public class ByteString
{
    public final byte[] data;
    transient int hash;

    public ByteString(byte[] data)
    {
        this.data = data;
    }

    public String utf8()
    {
        return new String(data, Util.UTF_8);
    }

    public String base64()
    {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public ByteString substring(int beginIndex, int endIndex)
    {
        // The count checked is end minus start. copyOfRange then takes the half-open range, e.g.
        // (2, 4) on five bytes gives bytes 2 and 3.
        Util.checkOffsetAndCount(data.length, beginIndex, endIndex - beginIndex);
        return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    public byte getByte(int pos)
    {
        return data[pos];
    }

    public int size()
    {
        return data.length;
    }

    public byte[] toByteArray()
    {
        return data.clone();
    }

    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount)
    {
        return other.rangeEquals(otherOffset, data, offset, byteCount);
    }

    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount)
    {
        // Out-of-range offsets give false, not an exception. Comparing against length minus
        // byteCount avoids the int overflow that offset plus byteCount could hit.
        return offset >= 0 && offset <= data.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && Util.rangeEquals(data, offset, other, otherOffset, byteCount);
    }

    @Override
    public boolean equals(Object o)
    {
        return o == this || o instanceof ByteString && ((ByteString) o).size() == size()
                && ((ByteString) o).rangeEquals(0, data, 0, size());
    }

    @Override
    public int hashCode()
    {
        // Zero means not yet computed, so contents whose hash is 0 are rehashed on every call.
        int result = hash;
        return result != 0 ? result : (hash = Arrays.hashCode(data));
    }

    @Override
    public String toString()
    {
        return "[size=" + data.length + " base64=" + base64() + "]";
    }
}
