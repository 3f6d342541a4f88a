/*
 * Robolectric tests that launch the real MainActivity as a signed-in rider against a local Backend
 * and open drawer items by tapping their rows. signedIn starts the backend with instant status
 * steps and points the app's default preferences at it. It then stores a session and places one
 * order before the activity is built, so the trips screen has a ride to show. tap opens the drawer
 * and clicks the row with the matching menu item id. screen returns the nav host's current child
 * fragment. settle runs the looper in timed rounds and lays out the window. stop ends Koin and the
 * backend after each test.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import menu.MenuAdapter;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import start.StartRun;

/** The drawer's items open their screens from the order screen, as a signed-in rider taps them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityDrawerTest {
    private Backend backend;
    private MainActivity activity;

    @Before
    public void signedIn() throws Exception {
        // Set only around Backend.start, which is where it takes effect; 0 makes order statuses
        // step on at once.
        System.setProperty("backend.stepSeconds", "0");
        backend = Backend.start(0);
        // Cleared right away, so backends started later keep their own timing.
        System.clearProperty("backend.stepSeconds");
        Context app = RuntimeEnvironment.getApplication();
        // The default preferences file name, package name plus _preferences, which holds the
        // endpoint and the session.
        SharedPreferences preferences = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the endpoint is stored before the activity starts.
        preferences.edit().putString("environment_endpoint", backend.baseUrl()).commit();
        // Writes the session into the same preferences, including the USER_ID read on the next
        // line.
        StartRun.storeSession(preferences, backend, "998901234567");
        // A ride, finished at once (the stand-in's status steps every 0 s).
        String order = "{\"tariff_id\":1,\"route_points\":{\"a\":{\"lat\":41.3111,\"lon\":69.2797,\"address\":\"Amir Temur Square\"},"
                + "\"b\":{\"lat\":41.3264,\"lon\":69.2353,\"address\":\"Chorsu Bazaar\"}}}";
        // Posted straight to the backend for the stored user and closed at once; only its effect
        // on the ride history matters.
        new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "v2/clients/" + preferences.getString("USER_ID", null) + "/orders")
                .post(RequestBody.create(order, MediaType.get("application/json"))).build()).execute().close();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the activity's startup requests and navigation finish before any test taps.
        settle();
    }

    @After
    public void stop() throws Exception {
        // Stops the global Koin context so the next test's activity can start one again.
        GlobalContext.INSTANCE.stopKoin();
        backend.stop();
    }

    @Test
    public void tripsShowTheRideHistoryAndARidesDetailWithItsPrices() throws Exception {
        // trips is a menu item id, which tap matches against the drawer adapter's items.
        tap(R.id.trips);
        assertEquals(R.id.ordersHistoryFragment, activity.getNavController().getCurrentDestination().getId());
        // The ride's destination address must appear somewhere on the history screen; on failure
        // the message lists every text found.
        assertTrue(texts(screen().requireView()).toString(), texts(screen().requireView()).contains("Chorsu Bazaar"));

        // The ride's card opens its detail: stop markers on the map, then the price rows.
        ((RecyclerView) screen().requireView().findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.tripCard).performClick();
        settle();
        assertEquals(R.id.orderHistoryDetailFragment, activity.getNavController().getCurrentDestination().getId());
        // The price list must hold at least one row once settle has laid the screen out.
        assertTrue(((RecyclerView) screen().requireView().findViewById(R.id.rvInfo2)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void profileOpensWithItsToolbar() throws Exception {
        tap(R.id.profile);
        assertEquals(R.id.profileFragment, activity.getNavController().getCurrentDestination().getId());
        assertEquals(View.VISIBLE, screen().requireView().findViewById(R.id.toolbar).getVisibility());
    }

    /**
     * Opens the drawer, then clicks the view holder at every position whose menu item id equals
     * item. An id not in the menu clicks nothing. A matching row that was not laid out throws a
     * NullPointerException.
     */
    private void tap(int item) throws Exception {
        activity.binding.drawerLayout.openDrawer(Gravity.START);
        settle();
        RecyclerView menu = activity.binding.listView;
        List<?> items = ((MenuAdapter) menu.getAdapter()).menuItems;
        for (int i = 0; i < items.size(); i++) {
            if (((MenuAdapter) menu.getAdapter()).menuItems.get(i).getMenuItem().getItemId() == item) {
                // findViewHolderForAdapterPosition returns a holder only for bound rows, which the
                // settle after openDrawer provides.
                menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        settle();
    }

    /**
     * The screen shown is the primary navigation fragment in the nav host's child fragment
     * manager.
     */
    private Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Ten rounds of running the main looper over 300 ms of looper clock, each followed by a 50 ms
     * real sleep: 3 s of looper time and at least 0.5 s of real time for background answers. Then
     * the window is measured and laid out at 1080 by 2160 px so lists bind their rows, and the
     * looper is drained once more.
     */
    private void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2160);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Collects, depth first and in child order, the text of every TextView under view; any other
     * leaf view adds nothing.
     */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
