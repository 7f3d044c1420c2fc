package app.media;

public class StackTraceLimiter implements tracing.StackTraceTrimmer, ListenerEvent {
    public final int limit;

    public StackTraceLimiter(int limit) {
        this.limit = limit;
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] input) {
        int size = input.length;
        if (size <= limit) {
            return input;
        }

        int beforeCount = limit / 2;
        int afterCount = limit - beforeCount;

        StackTraceElement[] result = new StackTraceElement[limit];

        System.arraycopy(input,0, result, 0, afterCount);
        System.arraycopy(input, input.length - beforeCount, result, afterCount, beforeCount);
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
