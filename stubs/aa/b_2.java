// Stand-in for Firebase Storage's FileDownloadTask (aa.b_2 in the plug-in): downloads one file of the store with an
// HTTP GET into a local file. A failed or cancelled download leaves the local file empty.
package aa;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 extends r_2 {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    final g_2 ref;
    private final File file;
    private final File part;
    private volatile HttpURLConnection connection;

    public b_2(g_2 ref, Uri destFile) {
        this.ref = ref;
        this.file = new File(destFile.getPath());
        this.part = new File(file.getPath() + ".part");
    }

    /** Starts the download in the background. */
    public void F() {
        synchronized (ref.q.active) {
            ref.q.active.add(this);
        }
        EXECUTOR.execute(this::download);
    }

    private void download() {
        try {
            synchronized (this) {
                if (isDone()) {
                    return;
                }
                state = IN_PROGRESS;
            }
            // Opens the reference's Uri as a plain URL with no authentication, unlike Firebase
            // Storage, whose FileDownloadTask fetches the file through the storage service.
            connection = (HttpURLConnection) new URL(ref.p.toString()).openConnection();
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + ref.p);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            synchronized (this) {
                if (!isDone() && part.renameTo(file)) {
                    finish(SUCCESS);
                }
            }
        } catch (IOException | RuntimeException e) {
            // A cancel that disconnects mid-request surfaces as either.
            e.printStackTrace();
        } finally {
            finish(FAILURE);
            part.delete();
        }
    }

    @Override
    void onCancel() {
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
        finish(CANCELED);
    }

    private synchronized void finish(int endState) {
        if (!end(endState)) {
            return;
        }
        if (endState != SUCCESS) {
            try {
                new FileOutputStream(file).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        synchronized (ref.q.active) {
            ref.q.active.remove(this);
        }
    }
}
