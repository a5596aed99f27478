/*
 * Runs the app's start-up the way the home screen would, under Robolectric. It first starts the
 * config and TV HTTP servers on loopback ports 18089 and 18090. It then builds LauncherActivity
 * from a MAIN/LAUNCHER intent and advances the main looper until that activity starts another
 * screen. The captured intent is used to build MainActivity, whose visible texts are printed and
 * whose window is rendered to target/start.png. The servers are stopped in finally, so a failed
 * run still frees the ports.
 */
package com.velvinia.television.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.velvinia.television.player.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import server.ConfigServer;
import server.TvServer;

/**
 * The README's start: the stand-in servers on loopback, then LauncherActivity as the launcher
 * starts it, followed to MainActivity; prints the screen's texts and writes target/start.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer config = ConfigServer.start(18089, "stubs/server/config.json");
        HttpServer tv = TvServer.start(18090, "target/tv");
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
            Intent next = null;
            // Polls up to 100 times, each round 100 ms of real sleep plus 200 ms of looper time,
            // giving background work about 10 s of wall time; it stops at the first started
            // activity.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                next = shadowOf(launcher).getNextStartedActivity();
            }
            if (next == null) {
                throw new AssertionError("LauncherActivity did not open the next screen");
            }
            // MainActivity is built from the captured intent whatever class that intent names, so
            // its extras still reach it.
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Runs the work that setup posted before the view tree is read.
            shadowOf(Looper.getMainLooper()).idle();
            View root = main.getWindow().getDecorView();
            System.out.println("Screen: " + main.getClass().getSimpleName());
            printTexts(root);
            // The decor view is drawn as laid out; NATIVE graphics mode makes the canvas produce
            // real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The relative path resolves against the working directory, which under Maven is the
            // project's base directory.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start.png");
        } finally {
            config.stop(0);
            tv.stop(0);
        }
    }

    /**
     * Depth-first walk that stops at any view not VISIBLE, so hidden subtrees print nothing.
     * Non-empty TextView texts, buttons included, print indented in layout order.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
