/*
 * Robolectric tests drive the order screen through a Rider, which taps by text or by id, and check
 * how the pickup, the destination and extra stops get set. A stop can be set by dragging the map,
 * through the address search, from a suggestion row or through the map picker. Each test starts a
 * Rider, and the After method stops Koin's global context and then the rider. The helpers read
 * views through Rider.find and wrap its checked exceptions, so they can sit inside waitFor
 * predicates. moveMapTo turns a latitude and longitude into the finger drag that centres that
 * point.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.mapbox.maps.CameraState;
import com.mapbox.maps.MapView;
import com.zenvinia.mytaxi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import start.Rider;

/** The order screen's addresses, as a rider sets them from MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderAddressesTest {
    /**
     * Set by each test. It stays null if Rider.start throws, which is why the After method checks
     * it.
     */
    private Rider rider;

    @After
    public void stop() throws Exception {
        // Koin's global context is stopped first and the rider second, whether the test passed or
        // failed.
        GlobalContext.INSTANCE.stopKoin();
        if (rider != null) {
            rider.stop();
        }
    }

    @Test
    public void theMapCentreAndTheFromSearchSetThePickup() throws Exception {
        rider = Rider.start("998901234567");
        // The rider drags the map to the Navoi Theatre; its address becomes the pickup.
        moveMapTo(41.3097, 69.2731);
        // The pickup comes from the address under the map centre, so the drag has to come first;
        // the wait covers the address lookup.
        rider.tap("Set pickup point");
        assertTrue(rider.waitFor(() -> "Zarafshon Street 28".equals(text(R.id.textViewPointA)), 5));

        // Tapping the pickup address opens the pickup search, and the result chosen there replaces
        // the address that came from the map.
        rider.tap("Zarafshon Street 28");
        search("Chorsu");
        rider.tap("Navoi Street, 48");
        assertEquals("Navoi Street, 48", text(R.id.textViewPointA));

        // Ordered with no destination, the order is kept with its pickup.
        rider.tap("Select a category");
        rider.tap("Start");
        rider.tap("Order now");
        assertTrue("order sent", rider.waitFor(() -> rider.backend.state().lastOrder() != null, 5));
        // The first route point carries the searched result's latitude, 41.3264, not the dragged
        // centre's 41.3097, so the later search choice is what was sent.
        assertEquals(41.3264, (double) rider.backend.state().lastOrder().points.get(0).get("lat"), 1e-9);
    }

    @Test
    public void whereToSetsTheDestinationAndTheRouteIsPriced() throws Exception {
        rider = Rider.start("998901234567");
        rider.tap("Set pickup point");
        // Read before the destination is set, so the wait below can see the price label change
        // once the route is priced.
        String unrouted = text(R.id.tvPrice);
        setDestination("Chorsu", "Navoi Street, 48");

        assertEquals("Navoi Street, 48", text(R.id.destinationAddress));
        assertTrue(rider.waitFor(() -> !unrouted.equals(text(R.id.tvPrice)), 5));
        // A route line layer in the map style shows the route was drawn, not only priced.
        assertTrue(map().getMapboxMap().getStyle().styleLayerExists("line-layer-id"));

        // The destination's search is centred on it: Chorsu Bazaar is 0 m away.
        rider.tap(R.id.linearLayoutB);
        search("Chorsu");
        assertEquals("0 m · Chorsu Bazaar", text(R.id.distanceToAddress));
        // Its Clear shows the whole word and empties the field.
        ImageView clear = (ImageView) Rider.find(R.id.clearByIcon);
        assertTrue(Rider.wordFits(clear));
        rider.tap(clear);
        assertEquals("", text(R.id.etBy));
    }

    @Test
    public void stopsFromTheSearchAndTheMapOpenTheAddressEditor() throws Exception {
        rider = Rider.start("998901234567");
        rider.tap("Set pickup point");
        setDestination("Chorsu", "Navoi Street, 48");
        // The add-stop button opens the same search field, and the chosen result becomes a second
        // stop after the destination.
        rider.tap(R.id.addPoints);
        search("Airport");
        rider.tap("Kumarik Street, 13");
        // With the route shown, a further stop picked on the map is the point dragged to.
        rider.tap(R.id.addPoints);
        rider.tap("Choose on the map");
        moveMapTo(41.3097, 69.2731);
        // The picker's label follows the dragged centre. The wait covers the address lookup before
        // Done takes it as the third stop.
        assertTrue(rider.waitFor(() -> text(R.id.addressText).equals("Zarafshon Street 28"), 5));
        rider.tap("Done");

        // The summary row counts the three stops added here. Tapping it opens the editor list,
        // which must name all three.
        rider.tap("3 addresses");
        assertNotNull(Rider.find(R.id.rvChangeAddress));
        assertNotNull(Rider.findText("Navoi Street, 48"));
        assertNotNull(Rider.findText("Kumarik Street, 13"));
        assertNotNull(Rider.findText("Zarafshon Street 28"));
        // The editor's Add destination opens the stop search.
        rider.tap("Add destination");
        assertNotNull(Rider.find(R.id.etBy));
    }

    @Test
    public void theMapPickerSetsTheDestination() throws Exception {
        rider = Rider.start("998901234567");
        rider.tap("Set pickup point");
        rider.tap("Where to?");
        rider.tap("Choose on the map");
        // The app ships no pin animation: 136 empty frames at 30 fps stand for it.
        LottieAnimationView pin = (LottieAnimationView) Rider.find(R.id.centerPin);
        pin.setComposition(LottieCompositionFactory.fromJsonStringSync("{\"v\":\"5.5.7\",\"fr\":30,\"ip\":0,\"op\":136,\"w\":10,\"h\":10,\"layers\":[]}", null).getValue());
        // A finger held on the map lifts the pin (frames 0-28) into its loop (29-108); let go, it drops (110-135).
        long t = SystemClock.uptimeMillis();
        map().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Ten moves, 16 ms and 10 px apart, carry the finger from y 100 to y 200 without lifting
        // it.
        for (int i = 1; i <= 10; i++) {
            map().dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, 100, 100 + 10 * i, 0));
        }
        // Two seconds of main-looper time outlast the lift segment (29 frames at 30 fps, about
        // 0.97 s), so the pin is in its loop and its minimum frame is 29.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(29f, pin.getMinFrame(), 0f);
        // The finger lifts 200 ms after it went down, at the point the last move reached.
        map().dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 200, 0));
        assertTrue(pin.isAnimating());
        // While the drop plays, its range ends at the last frame, 135, with one frame of slack.
        assertEquals(135f, pin.getMaxFrame(), 1f);
        // Only after the drop is the map dragged to the target, whose address then fills the
        // picker label.
        moveMapTo(41.3097, 69.2731);
        assertTrue(rider.waitFor(() -> text(R.id.addressText).equals("Zarafshon Street 28"), 5));
        rider.tap("Done");

        assertEquals("Zarafshon Street 28", text(R.id.destinationAddress));
    }

    @Test
    public void aSuggestionRowBecomesTheStop() throws Exception {
        rider = Rider.start("998901234567");
        // With no address set yet, the wait is for the suggestion row to appear with text.
        assertTrue(rider.waitFor(() -> shown(R.id.textView18) && !text(R.id.textView18).isEmpty(), 5));

        // Tapping the row makes it the destination directly, without a search step.
        rider.tap("Navoi Street, 48");
        assertEquals("Navoi Street, 48", text(R.id.destinationAddress));
    }

    /**
     * Opens the destination search, types the query and taps the result that carries the given
     * text.
     */
    private void setDestination(String query, String address) throws Exception {
        rider.tap("Where to?");
        search(query);
        rider.tap(address);
    }

    /**
     * Waiting for an address title means the results are listed before any caller taps one.
     */
    private void search(String query) throws Exception {
        ((TextView) Rider.find(R.id.etBy)).setText(query);
        assertTrue(rider.waitFor(() -> shown(R.id.addressTitle), 5));
    }

    private static boolean shown(int id) {
        // text gives an empty string when Rider.find returns null. So a missing view yields false
        // here, while a found text view counts even when it holds no text.
        return !text(id).isEmpty() || findOrNull(id) != null;
    }

    /**
     * Wraps the checked Exception from Rider.find in an IllegalStateException, so this can be
     * called inside waitFor predicates.
     */
    private static View findOrNull(int id) {
        try {
            return Rider.find(id);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(int id) {
        try {
            View view = Rider.find(id);
            // A found view must be a TextView; any other type fails the cast.
            return view == null ? "" : ((TextView) view).getText().toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static MapView map() throws Exception {
        return (MapView) Rider.find(R.id.map_view);
    }

    /** A finger drag that brings the point to the map's centre (Web Mercator pixels at the camera's zoom). */
    private void moveMapTo(double lat, double lng) throws Exception {
        CameraState camera = map().getMapboxMap().getCameraState();
        // The world's width in pixels at the camera's zoom: at zoom 15 it is 512 × 32,768 =
        // 16,777,216 px.
        double world = 512 * Math.pow(2, camera.getZoom());
        // Longitude maps linearly. At zoom 15, a target 0.001° west of centre gives dx = 0.001 ×
        // 16,777,216 / 360 ≈ 46.6 px, and dragging the content right by that brings it to the
        // centre.
        double dx = (camera.getCenter().longitude() - lng) * world / 360;
        // Latitude goes through the Mercator projection, where one world width spans 2π projected
        // units. A target north of the centre gives a positive dy, which is a downward drag.
        double dy = (mercator(lat) - mercator(camera.getCenter().latitude())) * world / (2 * Math.PI);
        rider.drag(map(), (float) dx, (float) dy);
    }

    private static double mercator(double lat) {
        // Web Mercator y in radians, ln(tan(π/4 + φ/2)). It is 0 at the equator and grows without
        // bound toward the poles.
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }
}
