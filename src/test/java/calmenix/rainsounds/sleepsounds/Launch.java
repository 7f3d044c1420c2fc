/*
 * Walks the app's start screen by screen. Each started intent is resolved to an Activity class,
 * built and set up, then the main looper advances in 100 ms steps until the app starts another
 * activity or the time runs out. The walk ends after ten screens, when no activity is started in
 * time, or when a class cannot be loaded. A window with no size gets no screenshot.
 */
package calmenix.rainsounds.sleepsounds;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric, as a phone's launcher does it: the manifest's application, then its
 * LAUNCHER activity; the main looper runs a few seconds of app time, and each activity the app starts is followed.
 * One line per screen shown; a screenshot of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * App seconds each screen waits, run as 80 steps of 100 ms.
     */
    private static final int SECONDS = 8;

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // A phone's data partition with free space (Robolectric's reports none): about 4 GB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 1000000, 1000000);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // Takes the first LAUNCHER match; with none, get(0) throws.
        String name = found.get(0).activityInfo.name;
        main.setClassName(app, name);
        int shown = 0;
        Intent next = main;
        new File("target/screens").mkdirs();
        // The ten-screen cap ends a loop of activities that keep starting each other.
        while (next != null && shown < 10) {
            Class<? extends Activity> type;
            try {
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException notBuiltYet) {
                System.out.println("screen " + (shown + 1) + ": " + next.getComponent().getClassName() + " is not built yet; the start stops here");
                return;
            }
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Cleared so the wait loop below runs until this activity starts another one.
            next = null;
            for (int i = 0; i < SECONDS * 10 && next == null; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                // The short real sleep gives other threads time between looper steps.
                Thread.sleep(10);
                next = shadowOf(app).getNextStartedActivity();
            }
            shown++;
            System.out.println("screen " + shown + ": " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
            // Files are named by screen number and class, so screen 3 of class X is 3-X.png.
            screenshot(activity, new File("target/screens", shown + "-" + type.getSimpleName() + ".png"));
        }
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window not laid out has zero size, which createBitmap rejects, so nothing is written.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
