/*
 * Base class for the Robolectric tests. Every test runs on a 360x640 dp xhdpi screen with a paused
 * main looper. Before each test, static singletons are reset as in a fresh process, and a
 * BackendServer is started on a free port; its URL is published in the exhibit.server system
 * property. After each test, pending HTTP calls are drained, the property is cleared, the server
 * is stopped, and Glide and the RxJava schedulers are shut down, so nothing from one test runs in
 * the next. The helpers drive the paused looper by hand: tap and touch act as user input, while
 * waitFor, rows and nextStarted advance the looper until something appears.
 */
package com.brivomex.imaster.exhibit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.BackendServer;

/**
 * Runs each test against the backend stand-in on a free loopback port, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestCase {

    /**
     * A new server for each test; its url() is the address the app is pointed at.
     */
    protected BackendServer server;

    /**
     * Each test is a new start of the app: the process-wide singletons that a real process would
     * not keep (the open database, the cached user, the last tap time, the tab fragments) go.
     */
    @Before
    public void newProcess() throws Exception {
        // Every reset goes through reflection by name, so a renamed class or field makes setup
        // throw instead of quietly keeping old state.
        setStatic("com.brivomex.imaster.exhibit.db.manager.GreenDaoManager", "sInstance", null);
        setStatic("com.brivomex.imaster.exhibit.data.UserHelper", "sUserHelper", null);
        setStatic("com.brivomex.imaster.exhibit.data.UserOptHelper", "sInstance", null);
        setStatic("com.brivomex.imaster.exhibit.data.UserTemHelper", "sInstance", null);
        setStatic("com.brivomex.imaster.exhibit.data.LocalHelper", "sUserInfo", null);
        setStatic("com.brivomex.imaster.baselib.utils.ClickUtils", "lastClickTime", 0L);
        // the disk cache of the last test's install (a new install has an empty cache dir)
        setStatic("com.brivomex.imaster.baselib.cache.DiskCacheManager", "sDefault", null);
        // Glide: a start the last test's threads broke off, which Glide 4.12 never clears
        setStatic("com.bumptech.glide.Glide", "isInitializing", false);
        setStatic("com.brivomex.imaster.baselib.utils.ToastUtils", "toast", null);
        // ButterKnife re-enables clicks from a task on the main looper, which a test may end before
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        // The empty string is set so that no token from the previous test's login is sent.
        setStatic("com.brivomex.imaster.exhibit.utils.AppConstants", "userToken", "");
        ((Map<?, ?>) getStatic("com.brivomex.imaster.exhibit.main.utils.Mapper", "sFragments")).clear();
        // the local broadcasts and their receivers, and the exit dialog on screen
        setStatic("androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance", null);
        // the event bus and the screens subscribed to it
        setStatic("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        // ExitDialog keeps its instance; only the mDialog field of the instance that getInstance
        // returns is cleared.
        Field exitDialog = Class.forName("com.brivomex.imaster.exhibit.widget.dialog.ExitDialog").getDeclaredField("mDialog");
        exitDialog.setAccessible(true);
        exitDialog.set(com.brivomex.imaster.exhibit.widget.dialog.ExitDialog.getInstance(), null);
        // nobody is logged in to the IM service yet
        Field imUser = com.tencent.imsdk.v2.V2TIMManager.class.getDeclaredField("loginUser");
        imUser.setAccessible(true);
        imUser.set(com.tencent.imsdk.v2.V2TIMManager.getInstance(), null);
        // the timers of the last test's screens (e.g. the home's pop-up ad) ended with its process
        io.reactivex.schedulers.Schedulers.start();
    }

    /**
     * Looks up a declared field by class name and makes it accessible. Static fields are then read
     * or written with a null target.
     */
    private static Field staticField(String type, String name) throws Exception {
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void setStatic(String type, String name, Object value) throws Exception {
        staticField(type, name).set(null, value);
    }

    private static Object getStatic(String type, String name) throws Exception {
        return staticField(type, name).get(null);
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so repeated runs do not collide.
        server = BackendServer.start(0);
        // Set before ServerImages.apply and before any activity the test builds, so they all see
        // this test's server.
        System.setProperty("exhibit.server", server.url());
        // Glide.tearDown in stopServer discards this registration, so it is registered again for
        // every test.
        ServerImages.apply(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() throws InterruptedException {
        // Drained before the server stops, so calls in flight get answers instead of connection
        // errors that would surface later.
        finishRequests();
        System.clearProperty("exhibit.server");
        server.stop();
        // Glide keeps its instance (and the test's application) in a static
        Glide.tearDown();
        // Paired with Schedulers.start() in newProcess, which restarts the pools that this shuts
        // down.
        io.reactivex.schedulers.Schedulers.shutdown();
    }

    /**
     * The requests still on their way are answered, and their answers handled, before the test ends,
     * as a process's own would be: otherwise they would be handled in the next test's new process.
     */
    protected static void finishRequests() throws InterruptedException {
        // Runs for up to 5 s of real time. The loop ends once no thread named like OkHttp's
        // request threads remains, or when the time runs out. Each round idles the main looper, so
        // callbacks posted from those threads run.
        long end = System.currentTimeMillis() + 5_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getName().startsWith("OkHttp http")));
        // One more idle runs any callbacks posted after the last check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is measured in real time. Each round moves the looper clock 100 ms, so a
        // task posted 3 s ahead runs after 30 rounds, and sleeps 20 ms so background threads can
        // progress.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The device's network reports internet access (screens check it before loading or collecting). */
    protected static void online() {
        // Marks the active network as having the internet capability, which is what
        // ConnectivityManager-based checks read.
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** A user's tap: a second passes first, so the app's double-tap guards let it through. */
    protected static void tap(View view) {
        // Advancing the looper clock one second runs pending tasks and puts a second of
        // SystemClock time between this tap and the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /**
     * A finger's tap: after a second, the view is scrolled into sight as a user scrolls, then a touch
     * goes down and up at its centre on its laid-out window. It reaches the view only where the view
     * has a size and nothing above it takes the touch.
     */
    protected static void touch(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Asks the scrolling parents to bring the whole view on screen at once (immediate is true)
        // before its position is measured.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is in window coordinates: a 100x40 view at (20, 300) is touched at (70, 320).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // A hidden view, or one whose centre falls outside the root's bounds, fails the test
        // instead of receiving a touch that would land on something else.
        if (!view.isShown() || x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            throw new AssertionError("a finger can't reach " + view);
        }
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // 50 ms between down and up keeps the gesture a tap rather than a long press, and lets
        // work posted by the down event run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap on the toolbar's share icon, then a finger's tap on that item of the share popup it opens. */
    protected static void share(Activity activity, int item) {
        tap(activity.findViewById(com.brivomex.imaster.baselib.R.id.base_tv_toolbar_icon));
        // The popup is the latest one the application has shown, so the toolbar tap must have
        // opened it.
        touch(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
    }

    /** Waits until the list has its rows drawn and returns it. */
    protected static RecyclerView rows(Activity activity, int id, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        // The child count checks drawn rows, not just data: an adapter with 10 items and 5 rows on
        // screen satisfies a count of 5 but not 6.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count && list.getChildCount() >= count);
        return list;
    }

    /** Waits for the activity to start another one and returns its intent. */
    protected static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the one found is kept in the
        // array to be returned.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
