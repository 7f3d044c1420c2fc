/*
 * Plain data holder: a long size and the head of a Segment chain.
 */
package bytestring;

public class Buffer
{
    public long size;
    public Segment head;
}
