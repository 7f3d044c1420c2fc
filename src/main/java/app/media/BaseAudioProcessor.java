package app.media;

import com.google.android.gms.internal.ads.zzlg;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BaseAudioProcessor implements SampleProcessor {
    public boolean endOfStream;
    public ByteBuffer buffer;
    public ByteBuffer outputBuffer = buffer = SampleProcessor.EMPTY_BUFFER;
    public SampleFormat pendingInputFormat;
    public SampleFormat pendingOutputFormat;
    public SampleFormat inputFormat;
    public SampleFormat outputFormat;

    public BaseAudioProcessor() {
        SampleFormat notSet = SampleFormat.NOT_SET;
        pendingInputFormat = notSet;
        pendingOutputFormat = notSet;
        inputFormat = notSet;
        outputFormat = notSet;
    }

    @Override
    public final SampleFormat configure(SampleFormat inputAudioFormat) throws zzlg {
        pendingInputFormat = inputAudioFormat;
        pendingOutputFormat = onConfigure(inputAudioFormat);
        return isActive() ? pendingOutputFormat : SampleFormat.NOT_SET;
    }

    public abstract SampleFormat onConfigure(SampleFormat inputAudioFormat) throws zzlg;

    @Override
    public final void flush() {
        outputBuffer = SampleProcessor.EMPTY_BUFFER;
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
        buffer = SampleProcessor.EMPTY_BUFFER;
        pendingInputFormat = pendingOutputFormat = inputFormat = outputFormat = SampleFormat.NOT_SET;
        onReset();
    }

    public void onReset() {
    }

    @Override
    public boolean isActive() {
        return pendingOutputFormat != SampleFormat.NOT_SET;
    }

    @Override
    public final void queueEndOfStream() {
        endOfStream = true;
        onQueueEndOfStream();
    }

    public void onQueueEndOfStream() {
    }

    public final ByteBuffer replaceOutputBuffer(int replacementBufferSize) {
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
        ByteBuffer outputBuffer = this.outputBuffer;
        this.outputBuffer = SampleProcessor.EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public boolean isEnded() {
        return endOfStream && outputBuffer == SampleProcessor.EMPTY_BUFFER;
    }
}
