/*
 * Runs the app from the command line instead of asserting anything. One JUnit method starts a
 * BackendServer, walks through up to -Dsteps activities, and stops the server in a finally block.
 * Each step builds the activity the current intent names, renders it and prints its texts, and may
 * click the view whose text equals -Dclick. It then waits for the next activity the screen starts,
 * whose intent drives the next step. The walk ends at the step limit or when a screen starts
 * nothing in time.
 */
package com.brivomex.imaster.exhibit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/**
 * Not a test (the name matches none of surefire's default patterns): the program's start.
 * {@code mvn test -Dtest=Launch} starts the backend stand-in on a free loopback port, points the app
 * at it, launches the manifest's LAUNCHER activity, writes target/screen.png and prints the visible
 * texts of the screen and of a dialog it shows. Then, as a user would, it clicks the view whose text
 * is -Dclick=TEXT (if given) and follows each activity the screen starts (target/screen-2.png ...).
 * Options: -Dscreen=PATH, -Dactivity=CLASS (instead of the LAUNCHER one), -Dclick=TEXT, -Dsteps=N.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        // Port 0 takes any free port, and the URL goes into exhibit.server before any activity is
        // built.
        BackendServer server = BackendServer.start(0);
        System.setProperty("exhibit.server", server.url());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // -Dactivity replaces the launcher intent entirely.
            String activityClass = System.getProperty("activity");
            if (activityClass != null) {
                intent = new Intent().setClassName(context, activityClass);
            }
            // Checked after the override, so a named activity can run even when the manifest has
            // no launcher entry.
            assertNotNull("no LAUNCHER activity in the manifest", intent);
            String screen = System.getProperty("screen", "target/screen.png");
            // Defaults to 3 screens; Integer.getInteger also returns that default when -Dsteps is
            // not a number.
            int steps = Integer.getInteger("steps", 3);
            for (int step = 1; intent != null && step <= steps; step++) {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup() takes the activity through create, start, resume and visible, so the
                // view hierarchy is laid out before the screenshot.
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                // Step 1 uses the path as given; later steps add the step number, so
                // target/screen.png becomes target/screen-2.png at step 2.
                String png = step == 1 ? screen : screen.replace(".png", "-" + step + ".png");
                show(activity, png);
                String click = System.getProperty("click");
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (click != null) {
                    // A showing dialog is searched instead of the activity's window, since it is
                    // what sits on top.
                    View root = dialog != null && dialog.isShowing()
                            ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
                    View target = find(root, click);
                    if (target != null) {
                        // performClick skips touch dispatch, so overlapping views do not block it.
                        // If no view has the text, nothing is clicked and the walk goes on.
                        target.performClick();
                        shadowOf(Looper.getMainLooper()).idle();
                        System.out.println("Clicked '" + click + "'");
                    }
                }
                // A null result ends the loop through the intent != null condition.
                intent = nextStarted(activity);
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the screen run (its delays and requests) for up to 10 s until it starts another one. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // Each round moves the looper clock 100 ms and sleeps 20 ms, so the screen's delayed tasks
        // and responses run within the 10 s of real time.
        long end = System.currentTimeMillis() + 10_000;
        // Checked once before waiting, so an activity started during setup or by the click is
        // returned at once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /**
     * The PNG comes from the activity's decor view, so a dialog in its own window is not in the
     * picture; its texts are printed separately.
     */
    private static void show(Activity activity, String png) throws Exception {
        File file = Screenshots.writePng(
                Screenshots.render(activity.getWindow().getDecorView()), png);
        System.out.println("Launched " + activity.getClass().getName() + ", wrote " + file.getAbsolutePath());
        System.out.println("  texts: " + texts(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView()));
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A GONE or INVISIBLE view prunes its whole subtree, so its children never print even if
        // they are VISIBLE themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static View find(View view, String text) {
        // The search is depth-first in child order, the first exact match wins, and visibility is
        // not checked.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
