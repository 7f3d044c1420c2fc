/*
 * Service contract for log level, policy, int and byte payloads, wrapped logged events, and a
 * flush.
 */
package app.media;

public interface ClearcutService {
    void setLogLevel(int level);

    void setPolicy(int policy);

    void sendIntArray(int[] values);

    void flushEvents();

    void sendBytes(byte[] bytes);

    void logEvent(wrappers.ObjectWrapper block, String text);
}
