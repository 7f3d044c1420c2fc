// Stand-in for the Firebase Storage path helper (w6.y00 in the plug-in): slash normalising and path encoding of a
// child path of the file store.
package w6;

import android.net.Uri;

public final class y00 {
    /** Trims the path, drops leading and trailing slashes and collapses repeated ones. */
    public static String v(String path) {
        String s = path.trim();
        while (s.contains("//")) {
            s = s.replace("//", "/");
        }
        while (s.startsWith("/")) {
            s = s.substring(1);
        }
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /** Percent-encodes a path, keeping its slashes. */
    public static String z(String path) {
        return Uri.encode(path, "/");
    }
}
