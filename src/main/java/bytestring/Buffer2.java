package bytestring;

public class Buffer2
{
    public long size;
    public Segment head;
}
