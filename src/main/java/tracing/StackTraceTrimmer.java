/*
 * Contract for turning a stack trace array into a trimmed one.
 */
package tracing;

public interface StackTraceTrimmer {
    StackTraceElement[] trimStackTrace(StackTraceElement[] input);
}
