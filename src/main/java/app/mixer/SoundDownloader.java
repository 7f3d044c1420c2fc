/*
 * Downloads a list of sounds into files/sounds/<name>.ogg through the aa download library, after
 * cancelling the tasks it already has. downloadAll sets pendingCount to the list size and attaches
 * a PendingCallback to each task; the callbacks count down and finally post RefreshTask, which
 * inspects the files and notifies the listener. sounds, context, pendingCount, handler,
 * refreshTask and listener are read and written by those two classes.
 */
package app.mixer;

import aa.r_2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import analytics.Analytics;
import app.sound2.SoundModel;

import com.google.android.gms.common.internal.Preconditions;
import com.tencent.shadow.core.runtime.UriConverter;

import java.io.File;
import java.util.List;

import calmenix.rainsounds.sleepsounds.sounds.download.DownloadSoundsActivity;

import w6.y00;

public class SoundDownloader {
    public Context context;
    public List<SoundModel> sounds;
    public int pendingCount;
    public Handler handler;
    public Runnable refreshTask;
    public DownloadListener listener;

    /**
     * Also used by RefreshTask; a zero-length file counts as not cached.
     */
    public static boolean isSoundCached(Context context, String soundName) {
        File file = new File(context.getFilesDir() + "/sounds/" + soundName + ".ogg");
        return file.exists() && file.length() > 0;
    }

    public SoundDownloader(Context context, DownloadListener listener) {
        this.context = context;
        this.listener = listener;
        // Handler() binds to the constructing thread's Looper and throws if there is none;
        // refreshTask is later posted there.
        this.handler = new Handler();
        this.refreshTask = new RefreshTask(this);
    }

    /**
     * Cancels every task the library reports; exceptions are logged and swallowed so downloadAll
     * carries on.
     */
    public void cancelAll() {
        try {
            for (aa.b_2 task : aa.c_2.a().c().b()) {
                task.D(new int[]{r_2.CANCELED, 32}, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void downloadAll(Context context, List<SoundModel> sounds) {
        cancelAll();

        this.sounds = sounds;
        // Must equal the number of PendingCallbacks attached below, or refreshTask fires early or
        // never.
        this.pendingCount = sounds.size();
        // With an empty list and a listener, finish is reported at once; without a listener the
        // loop below simply runs zero times.
        if (pendingCount == 0) {
            DownloadListener listener = this.listener;
            if (listener != null) {
                ((DownloadSoundsActivity) listener).onDownloadFinished();
                return;
            }
        }

        final aa.g_2 storage = aa.c_2.a().c();

        for (SoundModel sound : sounds) {
            // mkdir creates only this one level, under getFilesDir.
            File file = new File(context.getFilesDir() + "/sounds");
            if (!file.exists()) {
                file.mkdir();
            }

            File targetFile = new File(context.getFilesDir() + "/sounds/" + sound.soundFileName + ".ogg");
            // Creates an empty target so the file URI points at an existing file; it stays
            // zero-length, and so not cached, until data is written.
            if (!targetFile.exists()) {
                try {
                    targetFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    Analytics.logError(context, "" + e);
                }
            }

            // The remote path mirrors the local path relative to getFilesDir.
            String storagePath = "sounds/" + sound.soundFileName + ".ogg";
            Preconditions.checkArgument(!TextUtils.isEmpty(storagePath), "childName cannot be null or empty");
            String encodedName = y00.v(storagePath);
            aa.g_2 downloadRequest = new aa.g_2(UriConverter.build(storage.p.buildUpon().appendEncodedPath(y00.z(encodedName))), storage.q);
            Uri targetFileUri = Uri.fromFile(targetFile);
            aa.b_2 downloadTask = new aa.b_2(downloadRequest, targetFileUri);
            if (downloadTask.C(r_2.QUEUED, false)) {
                downloadTask.F();
            }
            // One callback per sound, matching the count set above.
            PendingCallback pendingCallback = new PendingCallback(this);
            downloadTask.d.a(null, null, pendingCallback);
        }
    }


    public interface DownloadListener {
        void onDownloadFinished();
    }
}
