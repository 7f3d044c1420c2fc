/*
 * Contract for reading bytes into a Buffer, with a close that declares no checked exception.
 */
package bytestring;

import java.io.Closeable;

public interface Source extends Closeable
{

    long read(Buffer sink, long byteCount);

    @Override
    void close();
}
