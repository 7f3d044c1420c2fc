package calmenix.rainsounds.sleepsounds.sounds.download;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.shadow.core.runtime.ShadowActivity;
import com.xqyy.xqyy.sleep.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.mixer.SoundDownloader;
import app.mixer.SoundMixer;
import app.sound.SoundRegistry;
import app.sound2.MixSoundModel;
import calmenix.rainsounds.sleepsounds.fsounds.play.PlayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mix 204 holds two download-locked sounds, forest and river; a local HTTP server plays the file store. */
@RunWith(RobolectricTestRunner.class)
public class DownloadSoundsActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    HttpServer server;
    Map<String, byte[]> files = new HashMap<>();
    AtomicInteger requests = new AtomicInteger();
    CountDownLatch release = new CountDownLatch(0);
    MixSoundModel mix;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            byte[] body = files.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        System.setProperty("sounds.base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        SoundMixer.instance = null; // a fresh catalogue: the sounds' lock state is static
        SoundMixer.getInstance(app);
        mix = SoundRegistry.getMix(204);
        byte[] wav = Files.readAllBytes(Paths.get("src/main/assets/rain"));
        files.put("/sounds/forest.ogg", wav);
        files.put("/sounds/river.ogg", wav);
    }

    @After
    public void stop() {
        release.countDown();
        server.stop(0);
    }

    ActivityController<DownloadSoundsActivity> open() {
        ShadowActivity host = Robolectric.buildActivity(ShadowActivity.class).setup().get();
        DownloadSoundsActivity.start(host, mix);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(DownloadSoundsActivity.class, intent).setup();
    }

    /** Runs the main looper and the download thread for about ms, collecting the action labels seen. */
    static Set<String> run(DownloadSoundsActivity a, int ms) throws InterruptedException {
        Set<String> labels = new HashSet<>();
        for (int i = 0; i < ms / 50 && !a.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            labels.add(a.actionText.getText().toString());
            Thread.sleep(10);
        }
        return labels;
    }

    boolean locked(int soundId) {
        return !SoundRegistry.sounds.get(soundId).isUnlocked();
    }

    boolean snackbarShown(Activity a) {
        TextView tv = a.getWindow().getDecorView().findViewById(R.id.tv_snack_bar);
        return tv != null && tv.getText().toString().equals(a.getString(R.string.download_failed_network_hint));
    }

    @Test
    public void aLockedMixDownloadsUnlocksAndOpensThePlayer() throws Exception {
        assertTrue(locked(116) && locked(118));
        DownloadSoundsActivity a = open().get();
        Set<String> labels = run(a, 3000);

        assertTrue(a.isFinishing());
        assertTrue(labels.size() > 1);
        assertFalse(locked(116) || locked(118));
        assertTrue(SoundDownloader.isSoundCached(app, "forest") && SoundDownloader.isSoundCached(app, "river"));
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(204, PlayActivity.currentMix.mixSoundId);
    }

    @Test
    public void aMissingFileShowsRetryAndLeavesItsSoundLocked() throws Exception {
        files.remove("/sounds/river.ogg");
        DownloadSoundsActivity a = open().get();
        run(a, 3000);

        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.retry), a.actionText.getText().toString());
        assertTrue(snackbarShown(a));
        // Only a file that exists and is not empty unlocks its sound: the failed one is left empty.
        assertTrue(new File(app.getFilesDir(), "sounds/river.ogg").exists());
        assertFalse(SoundDownloader.isSoundCached(app, "river"));
        assertTrue(locked(118));
        assertFalse(locked(116));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void withNoNetworkItFailsAtOnceWithoutARequest() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DownloadSoundsActivity a = open().get();
        ShadowLooper.idleMainLooper();

        assertFalse(a.downloading);
        assertEquals(a.getString(R.string.retry), a.actionText.getText().toString());
        assertTrue(snackbarShown(a));
        assertEquals(0, requests.get());
    }

    @Test
    public void closingWhileDownloadingAsksAndStopCancels() throws Exception {
        release = new CountDownLatch(1);
        DownloadSoundsActivity a = open().get();
        run(a, 500);
        a.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(a.isFinishing());

        TextView stop = findDialogButton(a, R.id.tv_positive);
        assertEquals(a.getString(R.string.stop), stop.getText().toString());
        stop.performClick();
        release.countDown();
        run(a, 1000);

        assertTrue(a.isFinishing());
        assertFalse(a.downloading);
        assertTrue(aa.c_2.a().c().b().isEmpty());
        assertTrue(locked(116) && locked(118));
        assertFalse(SoundDownloader.isSoundCached(app, "forest"));
    }

    static TextView findDialogButton(DownloadSoundsActivity a, int id) {
        zc.CommonDialog dialog = (zc.CommonDialog) a.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        assertNotNull(dialog);
        return dialog.getDialog().findViewById(id);
    }
}
