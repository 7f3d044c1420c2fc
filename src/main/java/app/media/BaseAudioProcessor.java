/*
 * Base for audio processors that carries the configure, flush and reset lifecycle and the output
 * buffering, and leaves format handling to subclasses through onConfigure and the onFlush, onReset
 * and onQueueEndOfStream hooks. configure only records a pending input and output format. flush
 * promotes them to inputFormat and outputFormat, so a new configuration takes effect from the next
 * flush. Subclasses write output into the buffer that replaceOutputBuffer returns. getOutput hands
 * that buffer out once, after which the output reads as empty.
 */
package app.media;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioProcessor.AudioFormat;
import com.google.android.exoplayer2.audio.AudioProcessor.UnhandledAudioFormatException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BaseAudioProcessor implements AudioProcessor {
    public boolean endOfStream;
    public ByteBuffer buffer;
    /**
     * Both buffers start as the shared empty buffer instance, and isEnded compares outputBuffer
     * against that exact instance.
     */
    public ByteBuffer outputBuffer = buffer = AudioProcessor.EMPTY_BUFFER;
    public AudioFormat pendingInputFormat;
    public AudioFormat pendingOutputFormat;
    public AudioFormat inputFormat;
    public AudioFormat outputFormat;

    public BaseAudioProcessor() {
        AudioFormat notSet = AudioFormat.NOT_SET;
        pendingInputFormat = notSet;
        pendingOutputFormat = notSet;
        inputFormat = notSet;
        outputFormat = notSet;
    }

    @Override
    public final AudioFormat configure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException {
        pendingInputFormat = inputAudioFormat;
        pendingOutputFormat = onConfigure(inputAudioFormat);
        // When onConfigure returns NOT_SET, the processor is inactive for this format and reports
        // NOT_SET to the caller.
        return isActive() ? pendingOutputFormat : AudioFormat.NOT_SET;
    }

    public abstract AudioFormat onConfigure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException;

    @Override
    public final void flush() {
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        endOfStream = false;
        inputFormat = pendingInputFormat;
        outputFormat = pendingOutputFormat;
        onFlush();
    }

    public void onFlush() {
    }

    @Override
    public final void reset() {
        flush();
        buffer = AudioProcessor.EMPTY_BUFFER;
        // After reset the processor stays inactive until configure is called again, because
        // isActive compares pendingOutputFormat with NOT_SET.
        pendingInputFormat = pendingOutputFormat = inputFormat = outputFormat = AudioFormat.NOT_SET;
        onReset();
    }

    public void onReset() {
    }

    @Override
    public boolean isActive() {
        return pendingOutputFormat != AudioFormat.NOT_SET;
    }

    @Override
    public final void queueEndOfStream() {
        endOfStream = true;
        onQueueEndOfStream();
    }

    public void onQueueEndOfStream() {
    }

    public final ByteBuffer replaceOutputBuffer(int replacementBufferSize) {
        // A buffer that is large enough is cleared and reused, so the previous output must already
        // have been taken. A larger request allocates a new direct buffer in native byte order.
        if (buffer.capacity() < replacementBufferSize) {
            buffer =
                    ByteBuffer.allocateDirect(replacementBufferSize).order(ByteOrder.nativeOrder());
        } else {
            buffer.clear();
        }
        outputBuffer = buffer;
        return buffer;
    }

    @Override
    public ByteBuffer getOutput() {
        // The pending output is returned once and then cleared, so a second call with no new
        // output returns the empty buffer.
        ByteBuffer outputBuffer = this.outputBuffer;
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public boolean isEnded() {
        // Ended only after end of stream has been queued and getOutput has taken all remaining
        // output.
        return endOfStream && outputBuffer == AudioProcessor.EMPTY_BUFFER;
    }
}
