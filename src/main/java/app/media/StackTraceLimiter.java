/*
 * Shortens stack traces to at most limit frames, keeping the first and last frames and dropping
 * the middle ones.
 */
package app.media;

public class StackTraceLimiter implements tracing.StackTraceTrimmer, ListenerEvent {
    public final int limit;

    public StackTraceLimiter(int limit) {
        this.limit = limit;
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] input) {
        // A trace within the limit comes back as the same array, not a copy.
        if (input.length <= limit) {
            return input;
        }

        // Worked: a limit of 5 on 8 frames keeps frames 0 to 2 (headCount 3) and frames 6 and 7
        // (tailCount 2). With an odd limit the extra frame goes to the head.
        int tailCount = limit / 2;
        int headCount = limit - tailCount;

        StackTraceElement[] result = new StackTraceElement[limit];

        System.arraycopy(input,0, result, 0, headCount);
        System.arraycopy(input, input.length - tailCount, result, headCount, tailCount);
        return result;
    }

    @Override
    public void deliver(Object o) {
        switch (limit) {
            case 0:
                {
                    SourceListener listener = (SourceListener) o;
                    return;
                }
            default:
                {
                    SourceListener listener = (SourceListener) o;
                    return;
                }
        }
    }

    public StackTraceLimiter(SourceInfo source, int limit) {
        this.limit = limit;
    }
}
