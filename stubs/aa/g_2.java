// Stand-in for Firebase Storage's StorageReference (aa.g_2 in the plug-in): the address of a file in the store.
package aa;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    public final Uri p;
    public final c_2 q;

    public g_2(Uri uri, c_2 storage) {
        this.p = uri;
        this.q = storage;
    }

    /** The running downloads of files at or under this reference. */
    public List<b_2> b() {
        List<b_2> tasks = new ArrayList<>();
        synchronized (q.active) {
            for (b_2 task : q.active) {
                if (task.ref.p.toString().startsWith(p.toString())) {
                    tasks.add(task);
                }
            }
        }
        return tasks;
    }
}
