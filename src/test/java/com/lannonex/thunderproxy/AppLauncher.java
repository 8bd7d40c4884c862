/*
 * Drives a full app start under Robolectric from a plain main method. JUnitCore runs the single
 * test, which follows the chain of started activities and saves an image of each screen when
 * native graphics are on. The static block sets its properties as the class loads, before any test
 * code runs. PNG decides both the graphics mode and whether writePng does anything.
 */
package com.lannonex.thunderproxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.lannonex.thunderproxy.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would: the manifest's launcher activity through MyApplication, then each screen that it
 * opens, running the main looper until the main screen is up. Prints each screen and, where Robolectric has native
 * graphics (x86), writes a PNG of it under target/screens. Run by its main (README), not as a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * Native graphics are turned on only off aarch64, and the same flag makes writePng return at
     * once, so on such hosts the run only prints screen names.
     */
    private static final boolean PNG = !System.getProperty("os.arch").contains("aarch64");

    static {
        // Coroutine delays outside the main dispatcher follow the main looper's clock, as in the tests.
        System.setProperty("kotlinx.coroutines.main.delay", "true");
        if (PNG) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
    }

    public static void main(String[] args) {
        // Runs this class's tests through JUnit's command-line entry, which reports the results
        // and exits the JVM with a status that reflects failures.
        JUnitCore.main(AppLauncher.class.getName());
    }

    @Test
    public void start() throws Exception {
        // Android creates the manifest's providers as the process starts; Robolectric leaves that to the caller.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent names the manifest's launcher activity; when it is null the loop only
        // idles and polls for a started activity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // At most 600 rounds, and each round idles at least 100 ms of looper time, so the main
        // screen has about a minute of simulated time to appear.
        for (int tick = 0; tick < 600 && !(activity instanceof MainActivity); tick++) {
            if (intent != null) {
                // The activity class is loaded from the intent's component name, so each intent
                // followed here must name its component.
                Class<? extends Activity> screen =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup takes the activity through create, start, post-create, resume and visible,
                // so its views are laid out before writePng draws them.
                activity = Robolectric.buildActivity(screen, intent).setup().get();
                System.out.println("Screen: " + screen.getSimpleName());
                // Lets the new screen's posted work and short delays run before its first image is
                // taken.
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                writePng(activity);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Pops the next activity the app asked to start; null keeps the current screen, and
            // the loop idles again.
            intent = shadowOf(app).getNextStartedActivity();
        }
        // Reached when all 600 rounds pass without a MainActivity.
        if (!(activity instanceof MainActivity)) {
            throw new AssertionError("The main screen did not come up");
        }
        // Two more seconds of looper time let delayed content appear; the second image has the
        // same class name, so it replaces the first one.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        writePng(activity);
    }

    private static void writePng(Activity activity) throws Exception {
        if (!PNG) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the image matches the window that
        // Robolectric measured.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a screen class opened twice writes
        // over its earlier image.
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  PNG: " + file);
    }
}
