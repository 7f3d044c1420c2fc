// Stand-in for Firebase Storage's FirebaseStorage (aa.c_2 in the plug-in), the remote file store the premium sounds
// download from. Its root is the setting `sounds.base_url` (a Java system property), by default this machine:
// http://127.0.0.1:8080/. It also keeps the downloads that are running.
package aa;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public static final String BASE_URL_PROPERTY = "sounds.base_url";
    private static c_2 instance;

    final List<b_2> active = new ArrayList<>();

    public static synchronized c_2 a() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    /** The root reference of the store. */
    public g_2 c() {
        // Root is a system property, not a Firebase bucket.
        return new g_2(Uri.parse(System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/")), this);
    }
}
