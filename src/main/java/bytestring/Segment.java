/*
 * Mutable node of a singly linked chain of byte-array slices.
 */
package bytestring;

public final class Segment
{
    public byte[] data;
    public int pos;
    public int limit;
    public boolean shared;
    public Segment next;
}
