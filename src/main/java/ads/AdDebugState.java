/*
 * Static ad debug flag, and the lock UpdateTask holds while setting it.
 */
package ads;

public final class AdDebugState {
    public static final Object LOCK = new Object();
    public static boolean debugEnabled;
}
