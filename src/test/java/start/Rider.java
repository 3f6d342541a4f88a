package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import backend.Backend;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A rider at the phone, for the tests of the jobs: the README's start (the stand-in, the app's
 * stored base URL pointed at it, StartActivity and each activity that it starts), then taps on the
 * views that show, in every window (dialogs and sheets included), with the main looper idled.
 */
public final class Rider {

    public final Backend backend;
    public Activity activity;
    private ActivityController<? extends Activity> controller;

    private Rider(Backend backend) {
        this.backend = backend;
    }

    /** Starts the stand-in and the app; with a phone, that rider is signed up and stored first. */
    public static Rider start(String phone) throws Exception {
        return start(phone, rider -> { });
    }

    /**
     * The same, with what the world holds before the app starts (for instance an order the stand-in
     * already runs for the rider) set up between the sign-up and the launcher.
     */
    public static Rider start(String phone, java.util.function.Consumer<Rider> before) throws Exception {
        Rider rider = new Rider(Backend.start(0));
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        preferences.edit().putString("environment_endpoint", rider.backend.baseUrl())
                .putString("socket_endpoint", "ws://127.0.0.1:" + rider.backend.port()).commit();
        if (phone != null) {
            StartRun.storeSession(preferences, rider.backend, phone);
        }
        before.accept(rider);
        // The phone is online (Robolectric's network has no capabilities until given some).
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        rider.controller = Robolectric.buildActivity(
                Class.forName("com.zenvinia.mytaxi.activity.StartActivity").asSubclass(Activity.class)).setup();
        rider.activity = rider.controller.get();
        // The launcher opens the next screen 2 s after the location settings check.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        if (phone != null && Shadows.shadowOf(rider.activity).peekNextStartedActivity() == null) {
            StartRun.answerLocationSettings(rider.activity);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        }
        rider.follow();
        return rider;
    }

    /** Opens each activity that the shown one starts, as Android would; returns the last. */
    public Activity follow() throws Exception {
        for (Intent next = Shadows.shadowOf(activity).getNextStartedActivity(); next != null && next.getComponent() != null;
                next = Shadows.shadowOf(activity).getNextStartedActivity()) {
            controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            activity = controller.get();
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /** Turns the phone: the shown activity is destroyed and recreated from its saved state, then the app runs. */
    public void rotate() throws Exception {
        controller.recreate();
        activity = controller.get();
        idle();
    }

    /** The windows' root views, the top one first. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = new ArrayList<>((List<View>) views.get(WindowManagerGlobal.getInstance()));
            java.util.Collections.reverse(roots);
            return roots;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown view with this id in the top-most window that has one, or null. */
    public static View find(int id) {
        for (View root : windows()) {
            View found = find(root, view -> view.getId() == id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The navigation (back) button of the shown toolbar with this id, or null. */
    public static ImageButton arrow(int toolbar) {
        ViewGroup bar = (ViewGroup) find(toolbar);
        for (int i = 0; bar != null && i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                return (ImageButton) bar.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the image's content area holds its drawable (a word placeholder) unscaled, so the word reads whole. */
    public static boolean wordFits(android.widget.ImageView image) {
        return image.getWidth() - image.getPaddingLeft() - image.getPaddingRight() >= image.getDrawable().getIntrinsicWidth()
                && image.getHeight() - image.getPaddingTop() - image.getPaddingBottom() >= image.getDrawable().getIntrinsicHeight();
    }

    /** The shown text view whose text is this one, or null. */
    public static TextView findText(String text) {
        for (View root : windows()) {
            View found = find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
            if (found != null) {
                return (TextView) found;
            }
        }
        return null;
    }

    private static View find(View view, java.util.function.Predicate<View> match) {
        if (!view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown, enabled view with this id (or its clickable parent), then lets the app run. */
    public View tap(int id) throws Exception {
        return tap(find(id));
    }

    /** Taps the shown text (or its clickable parent), then lets the app run. */
    public View tap(String text) throws Exception {
        return tap(findText(text));
    }

    public View tap(View view) throws Exception {
        assertNotNull("nothing to tap", view);
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (!target.isClickable()) {
            target = view;
        }
        assertTrue("shown and enabled: " + view, target.isShown() && target.isEnabled());
        DrawerLayout drawer = activity instanceof MainActivity && ((MainActivity) activity).binding != null
                ? ((MainActivity) activity).binding.drawerLayout : null;
        boolean drawerOpen = drawer != null && drawer.isDrawerOpen(Gravity.START);
        target.performClick();
        idle();
        if (drawerOpen) {
            // A tap that closes the drawer: its slide ends, as before the rider's next touch.
            waitFor(() -> !drawer.isDrawerOpen(Gravity.START), 1);
        }
        return target;
    }

    /** Drags one finger over the shown view by dx, dy pixels (in strokes of at most 100 px), then lets the app run. */
    public void drag(View view, float dx, float dy) throws Exception {
        assertTrue("shown: " + view, view != null && view.isShown());
        int strokes = (int) Math.ceil(Math.max(Math.abs(dx), Math.abs(dy)) / 100f);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f, sx = dx / strokes, sy = dy / strokes;
        for (int s = 0; s < strokes; s++) {
            long t = android.os.SystemClock.uptimeMillis();
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 10; i++) {
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * i, android.view.MotionEvent.ACTION_MOVE, x + sx * i / 10, y + sy * i / 10, 0));
            }
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x + sx, y + sy, 0));
        }
        idle();
    }

    /** On the order screen, once it shows its Set pickup control: the menu button, then the drawer open. */
    public void openMenu() throws Exception {
        assertTrue("order screen", waitFor(() -> findText("Set pickup point") != null, 5));
        tap(R.id.fabMenu);
        DrawerLayout drawer = ((MainActivity) activity).binding.drawerLayout;
        assertTrue("drawer", waitFor(() -> drawer.isDrawerOpen(Gravity.START), 3));
    }

    /**
     * The open drawer's row with this text, the drawer's list swiped to it as the rider would (the
     * test phone's short screen lays out only the first rows); null, the list back at its top, when
     * the drawer has none.
     */
    public TextView menuRow(String text) {
        RecyclerView list = ((MainActivity) activity).binding.listView;
        if (findText(text) == null) {
            list.scrollBy(0, -100_000);
        }
        for (int i = 0; i < 100 && findText(text) == null && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 20);
        }
        TextView row = findText(text);
        if (row == null) {
            list.scrollBy(0, -100_000);
        }
        return row;
    }

    /** Lets the main looper run what is due, and what the stand-in's answers post. */
    public void idle() throws Exception {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            frame();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        follow();
    }

    /** A frame, as the phone draws one: each shown view computes its scroll, so a settling drawer steps on. */
    public static void frame() {
        for (View root : windows()) {
            find(root, view -> {
                view.computeScroll();
                return false;
            });
        }
    }

    /** Idles until the condition holds, up to the given seconds of the app's time and the wall clock's. */
    public boolean waitFor(BooleanSupplier condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            frame();
            Thread.sleep(20);
            follow();
        }
        return true;
    }

    public void stop() throws Exception {
        backend.stop();
    }
}
