/*
 * Renders MainActivity off-device and asserts nothing. It draws the decor view into one reused
 * ARGB bitmap and idles the main looper between draws, so work posted during a frame runs before
 * the next one.
 */
package com.j7.LogarifmicFlappy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: MainActivity as the launcher intent creates it, its window drawn frame after
 * frame as the display would, the last frame saved as target/screen.png. Run with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        View window = activity.getWindow().getDecorView();
        // After setup() the window has its laid-out size, so the bitmap matches the screen.
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 300; i++) {
            window.draw(new Canvas(frame));
            // Runs whatever the draw posted to the main thread before the next frame is drawn.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Resolved against the run's working directory; if the target folder does not exist, the
        // stream throws.
        File screen = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(screen)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(screen);
    }
}
