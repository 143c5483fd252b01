/*
 * main gives market.server a value if none was set, by starting a MarketServer on a free port. It
 * then runs the start test through JUnit, prints each failure's trace and exits with 0 or 1. The
 * test builds the launcher activity and, for up to five screens, lets work run for 4 s, prints the
 * resumed screen's visible view tree and dialogs, and then builds the next activity from the
 * intent the app started. With start.png set, the final screen's decor view is drawn to a PNG.
 */
package com.auto.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.market.module.launch.LaunchActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import server.MarketServer;

/**
 * The start: runs the market server replacement and the app under Robolectric as its host, from
 * the manifest's launcher activity on through each screen it opens, and prints each resumed
 * screen's views with their ids and texts. With -Dstart.png=FILE it also draws the last screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class Start {

    public static void main(String[] args) throws Exception {
        if (System.getProperty("market.server") == null) {
            // Port 0 lets the server pick a free port, and the address is set before any test
            // builds the app.
            int port = new MarketServer().start(0);
            System.setProperty("market.server", "http://127.0.0.1:" + port);
        }
        // Runs in this JVM, so the test sees the property set above.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Lets the main looper and the app's background work run for a while. */
    static void run(long millis) throws InterruptedException {
        // Wall-clock time bounds the loop. Each pass moves the paused looper's clock 100 ms but
        // sleeps only 20 ms of real time, so looper time runs ahead of wall time while background
        // threads get a chance to post.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // At most five screens are followed. The loop stops early when no activity was started or
        // when the started intent names no component.
        for (int screens = 0; screens < 5; screens++) {
            run(4000);
            print(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            // The next screen is built with the very intent the app started, so its extras reach
            // it.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        String png = System.getProperty("start.png", "");
        if (!png.isEmpty()) {
            View root = activity.getWindow().getDecorView();
            // A decor view that was never laid out measures 0, and createBitmap rejects a zero
            // size, so each side is at least 1 pixel.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("wrote " + png);
        }
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        // The cast means every screen followed must be a FragmentActivity.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Only dialog fragments that currently hold a dialog are printed. Each dialog has its
            // own window, so its decor view is walked separately.
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                System.out.println("  == dialog " + f.getClass().getName());
                print(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView(), "    ");
            }
        }
    }

    static void print(View view, String indent) {
        // Hidden and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Ids with a zero top byte are not package resource ids and are left out. For the others,
        // a name lookup that fails prints the number instead.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
