/*
 * Runs the start screen under Robolectric with native graphics. It starts the stub server, builds
 * IndexActivity, waits for the config, renders the decor view into a bitmap and saves that bitmap
 * as a PNG.
 */
package com.dorverio.shoppingguide;

import static com.dorverio.shoppingguide.TestSupport.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorverio.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start on this machine (README): the stub server, then IndexActivity started the way
 * Robolectric starts an activity, and its window drawn into target/index.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.start();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Drawing waits for two things: the config must have arrived, and three seconds must have
        // passed since the activity was built.
        long shown = System.currentTimeMillis() + 3000;
        waitFor(() -> IndexActivity.config != null && System.currentTimeMillis() > shown);
        View window = activity.getWindow().getDecorView();
        // The qualifiers give a 360x640dp screen at xhdpi (density 2), so a decor view that fills
        // it is 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist,
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/index.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TestSupport.stop();
    }
}
