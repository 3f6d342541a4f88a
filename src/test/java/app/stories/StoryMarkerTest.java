package app.stories;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.map.listeners.PointMarker;

import com.mapbox.maps.MapView;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;


import backend.Sessions;
import start.Rider;

/**
 * With the remote flag on (this run's remoteconfig setting), the order screen puts the story marker
 * on the map near the rider; a tap on it opens the rider's stories, made from their rides.
 */
@RunWith(RobolectricTestRunner.class)
// A tall phone: the marker, 100 to 141 m from the rider at a random bearing, shows above the order sheet.
@Config(qualifiers = "w411dp-h1400dp")
public class StoryMarkerTest {
    private Rider rider;

    @After
    public void stop() throws Exception {
        System.clearProperty("remoteconfig.is_user_story_enabled_android_prod");
        GlobalContext.INSTANCE.stopKoin();
        rider.stop();
    }

    @Test
    public void theMarkersTapOpensTheRidersStories() throws Exception {
        System.setProperty("remoteconfig.is_user_story_enabled_android_prod", "true");
        rider = Rider.start("998901230035");
        // A past ride, cancelled, for the stories to tell of.
        String orders = rider.backend.baseUrl() + "v2/clients/"
                + rider.activity.getSharedPreferences(rider.activity.getPackageName() + "_preferences", 0).getString("USER_ID", "") + "/orders";
        String ride = Sessions.post(orders, "{\"tariff_id\":1,\"route_points\":{\"a\":{\"lat\":41.3111,\"lon\":69.2797},\"b\":{\"lat\":41.3264,\"lon\":69.2353}}}");
        Sessions.post(orders.replace("v2/", "v1/") + "/" + ride.replaceAll(".*\"order_id\":(\\d+).*", "$1") + "/cancel", "{}");

        MainActivity main = (MainActivity) rider.activity;
        CreateOrderFragment order = (CreateOrderFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue("marker shown", rider.waitFor(() -> order.getMarkerCluster() != null, 5));

        // Frames come with the clock, as on a phone, so each story shows for its five seconds.
        ShadowChoreographer.setPaused(true);
        MapView map = main.binding.mapView;
        ScreenCoordinate at = map.getMapboxMap().pixelForCoordinate(((PointAnnotation) ((PointMarker) order.getMarkerCluster()).getMarker()).getPoint());
        int[] origin = new int[2];
        map.getLocationInWindow(origin);
        tap(main.getWindow().getDecorView(), (float) at.getX() + origin[0], (float) at.getY() + origin[1]);

        assertTrue("stories shown", rider.waitFor(() -> shows("Your first ride"), 3));
    }

    private static void tap(View window, float x, float y) {
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Whether a shown text holds this one (a story's text leads with its date). */
    private static boolean shows(String text) {
        try {
            for (View root : Rider.windows()) {
                if (holds(root, text)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean holds(View view, String text) {
        boolean found = view instanceof TextView && ((TextView) view).getText().toString().contains(text);
        for (int i = 0; view instanceof ViewGroup && !found && i < ((ViewGroup) view).getChildCount(); i++) {
            found = holds(((ViewGroup) view).getChildAt(i), text);
        }
        return found && view.isShown();
    }
}
