/*
 * Runs the app once outside a test suite. main runs Host through JUnit, prints each failure trace
 * and exits with 0 on success or 1 on failure. Host starts the stub server, grants storage,
 * launches the launcher intent, follows every started activity until none remains and saves the
 * last screen as a PNG. The server is stopped in the finally block even when a step fails.
 */
package com.altabex.hfcommunityC;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start (README): the stub server on 127.0.0.1:8090, then Robolectric as the host creates App,
 * launches the manifest's launcher, runs the main looper through the splash to the login screen and
 * saves target/start-screen.png.
 */
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit code reports the result to the shell.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {
        @Test
        public void start() throws Exception {
            StubServer server = StubServer.start(8090);
            StubServer.trustStubCertificate();
            try {
                // the user allows the splash's storage request (the host's part)
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                Activity screen = AppTest.launch(AppTest.launcherIntent());
                // Follows the chain of started activities until next() returns null; the last one
                // is the screen that stays.
                for (Activity next = AppTest.next(); next != null; next = AppTest.next()) {
                    screen = next;
                }
                System.out.println("screen: " + screen.getClass().getName());
                save(screen, new File("target/start-screen.png"));
            } finally {
                server.stop();
            }
        }

        static void save(Activity activity, File file) throws Exception {
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; createBitmap throws if either side
            // is 0.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Creates the target directory if it does not exist, so the stream below can open the
            // file.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + file.getAbsolutePath());
        }
    }
}
