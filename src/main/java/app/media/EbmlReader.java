/*
 * Holds the state of an EBML parse, namely the current element id and content size and a stack of
 * open element frames. It also reads big-endian unsigned integers of variable width from extractor
 * input.
 */
package app.media;

import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.mkv.EbmlProcessor;

import java.io.IOException;
import java.util.ArrayDeque;

public final class EbmlReader {
    public EbmlProcessor host;
    public int state;
    public int elementId;
    public long elementContentSize;
    public final byte[] scratch = new byte[8];
    public final ArrayDeque<ElementFrame> elementStack = new ArrayDeque<>();
    public final ElementCallbacks listener = new ElementCallbacks();

    /**
     * Reads readLength bytes, at most 8 because that is the scratch size, most significant first.
     * For example, the bytes 0x01 0x02 give 258. The input must be a DefaultExtractorInput, and a
     * short input throws because end of input is not allowed.
     */
    public final long readBigEndianLong(ExtractorInput input, int readLength) throws IOException {
        DefaultExtractorInput stream = (DefaultExtractorInput) input;
        stream.readFully(this.scratch, 0, readLength, false);
        long value = 0;
        for (int i = 0; i < readLength; i++) {
            // Masking with 0xFF keeps the sign extension of negative bytes out of the value.
            value = (value << 8) | (this.scratch[i] & 0xFF);
        }
        return value;
    }

}
