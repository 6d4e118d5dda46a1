package com.dalsaria.kklive.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): runs the app from its launcher activity against the local
 * server, presses the remote-control keys given in the system property "keys" (comma-separated
 * KeyEvent names without KEYCODE_, WAIT for one more second), and after the splash and after each
 * key prints the screen in front with its texts and saves a PNG under target/screens/; the system
 * property "updateVersion" sets the version code the update server offers, and "installed" names
 * the apps already on the TV (comma-separated packages). Not a test:
 * its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The app's screens read the one clock of the device: System.currentTimeMillis in their code
// follows the emulated clock (Back twice within 1.5 s in a room stays twice within 1.5 s).
// A TV's framework starts windows out of touch mode (TvResources).
@Config(qualifiers = AppStart.SCREEN, instrumentedPackages = "com.dalsaria.kklive.ui", shadows = TvResources.class)
public class AppStart {

    /** A TV screen, 960x540 pixels. */
    public static final String SCREEN = "w960dp-h540dp-land-television-mdpi";

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String keys = System.getProperty("keys", "").trim();
        AppDriver app = new AppDriver();
        // The version the update server offers, when the run is to show the update dialog.
        String updateVersion = System.getProperty("updateVersion", "").trim();
        if (!updateVersion.isEmpty()) {
            app.server().setUpdateVersion(updateVersion);
        }
        // Apps already on the TV (the message centre waits for a type 7 message's app).
        for (String name : System.getProperty("installed", "").split(",")) {
            if (!name.trim().isEmpty()) {
                PackageInfo installed = new PackageInfo();
                installed.packageName = name.trim();
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
            }
        }
        try {
            app.launch().idle(5000);
            show(app, 0, "START");
            int step = 1;
            for (String key : keys.isEmpty() ? new String[0] : keys.split(",")) {
                try {
                    app.press(key.trim());
                } catch (IllegalStateException closed) {
                    // The user left the app (the exit dialog's confirm): the run ends there.
                    System.out.println("step " + step + " | key " + key.trim() + " | " + closed.getMessage());
                    return;
                }
                show(app, step++, key.trim());
            }
        } finally {
            app.stop();
        }
    }

    private static void show(AppDriver app, int step, String key) throws Exception {
        String screen = app.top().getClass().getSimpleName()
                + (app.dialog() != null ? " + " + app.dialog().getClass().getSimpleName() : "");
        File png = new File("target/screens", String.format("%02d-%s-%s.png", step, key, screen.replace(" + ", "+")));
        app.screenshot(png);
        System.out.println("step " + step + " | key " + key + " | " + screen + " | focus " + app.focus() + " | " + png);
        System.out.println("    " + String.join(" | ", app.texts()));
    }
}
