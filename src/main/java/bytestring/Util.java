/*
 * Static helpers: a UTF-8 charset, an unchecked comparison of two byte ranges, and a bounds check
 * that throws on a bad offset or count.
 */
package bytestring;

import java.nio.charset.Charset;

public final class Util
{
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static boolean rangeEquals(byte[] segmentBytes, int segmentPos,
                                      byte[] bytesOther, int otherPos, int byteCount)
    {
        // No bounds checks here; callers must validate both ranges first.
        for (int i = 0; i < byteCount; i++)
        {
            if (segmentBytes[i + segmentPos] != bytesOther[i + otherPos])
            {
                return false;
            }
        }
        return true;
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount)
    {
        // The OR is negative only if one operand is. Testing size - offset < byteCount avoids the
        // overflow that offset + byteCount could cause.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount)
        {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }
}
