// Stand-in for the Google Play services Preconditions (o6.h in the plug-in): the argument check the downloader calls.
package o6;

public final class h {
    public static void b(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
