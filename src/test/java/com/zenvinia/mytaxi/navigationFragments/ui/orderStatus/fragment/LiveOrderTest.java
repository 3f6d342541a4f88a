/*
 * Drives a whole ride through the status screens against a local backend that moves orders on a
 * step timer set by the backend.stepSeconds property. Orders are made in one of two ways: directly
 * over HTTP inside the Rider.start callback, or through the order screen's taps. Either way,
 * clientId and orderId must be filled before serverOrder can read the order back. Checks combine
 * what the screen shows, the current navigation destination and the backend's record of the order
 * or its request log. The After method clears both system properties and disconnects the status
 * socket, so no setting or connection carries into the next test.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.common.OrderStatusSocket;
import formatting.TipFormatKt;
import start.Rider;

/**
 * The live order, as a rider follows it from the launcher: an order the stand-in runs for the rider
 * (as a phone finds it after a restart) opens the order check, then the status screen (through the
 * order-status socket that the order check opens at the stand-in); from there on only taps.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveOrderTest {

    private Rider rider;
    /**
     * Read from the app's default shared preferences, and used in every backend path for this
     * rider's orders.
     */
    private String clientId;
    /**
     * Taken from the backend's reply or from its last recorded order; serverOrder reads the order
     * with this id.
     */
    private long orderId;

    @After
    public void stop() throws Exception {
        System.clearProperty("backend.stepSeconds");
        System.clearProperty("remoteconfig.is_tip_available");
        // The socket is reached through a static call, so it is closed explicitly between tests.
        OrderStatusSocket.disconnect("test over");
        GlobalContext.INSTANCE.stopKoin();
        if (rider != null) {
            rider.stop();
        }
    }

    /** The stand-in moves the order one step (waiting, arriving, arrived, on the way, finished) every stepSeconds. */
    private void riderWithOrder(int stepSeconds) throws Exception {
        riderWithOrder(stepSeconds, "\"tariff_id\":1");
    }

    /** The same, the order sent with these fields (its tariff, options, promo code). */
    private void riderWithOrder(int stepSeconds, String fields) throws Exception {
        // Set before Rider.start; the After method clears it.
        System.setProperty("backend.stepSeconds", String.valueOf(stepSeconds));
        rider = Rider.start("998901237700", r -> {
            try {
                // packageName + "_preferences" is Android's default shared-preferences file, and
                // USER_ID is read from it.
                clientId = RuntimeEnvironment.getApplication().getSharedPreferences(
                        RuntimeEnvironment.getApplication().getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("USER_ID", null);
                // The order body is the caller's fields plus fixed points A and B, and the reply's
                // order_id is kept for serverOrder.
                orderId = call(r, "POST", "v2/clients/" + clientId + "/orders/", "{" + fields + ",\"route_points\":{"
                        + "\"a\":{\"lat\":41.3111,\"lon\":69.2797,\"address\":\"Amir Temur Square\"},"
                        + "\"b\":{\"lat\":41.3264,\"lon\":69.2353,\"address\":\"Chorsu Bazaar\"}}}").get("order_id").getAsLong();
            } catch (Exception e) {
                // Rethrown unchecked so the failure leaves the callback.
                throw new RuntimeException(e);
            }
        });
    }

    private static JsonObject call(Rider r, String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(r.backend.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        // GET calls pass null and send no body.
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException for an error status, so a refused call fails the
        // test instead of returning JSON.
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** The order as the stand-in holds it. */
    private JsonObject serverOrder() throws Exception {
        // The read uses a v1 path, while orders are created and polled on v2; the order sits under
        // its "order" key.
        return call(rider, "GET", "v1/clients/" + clientId + "/orders/" + orderId, null).getAsJsonObject("order");
    }

    private static View find(int id) {
        try {
            return Rider.find(id);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean shown(int id) {
        try {
            View view = Rider.find(id);
            // A view counts only if it is found and enabled, so a disabled button reads as not
            // shown here.
            return view != null && view.isEnabled();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean shown(String text) {
        try {
            return Rider.findText(text) != null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private int screen() {
        // The id of the NavController's current destination, which the tests compare with fragment
        // ids in R.id.
        return ((MainActivity) rider.activity).getNavController().getCurrentDestination().getId();
    }

    @Test
    public void theStatusScreenShowsTheDriverAndTheCar() throws Exception {
        riderWithOrder(10);
        assertTrue(rider.waitFor(() -> shown("Aziz"), 20));
        assertEquals(R.id.orderStatusFragment, screen());
        // The route list shows the found order's destination too.
        for (String text : new String[] {"4.9", "white Chevrolet Cobalt", "01", "A 123 BC", "economy Start", "Cash", String.valueOf(orderId), "Chorsu Bazaar"}) {
            // Each value must appear somewhere as text; the order id is matched as its decimal
            // string.
            assertTrue(text, shown(text));
        }
        // The driver's texts lie beside the photo, one under the other.
        View photo = find(R.id.ivDriverPhoto), rating = find(R.id.tvDriverRating);
        // The photo's right edge must be at or left of the text column's left edge, and the name's
        // bottom at or above the rating's top.
        assertTrue(photo.getRight() <= find(R.id.driverTexts).getLeft() && find(R.id.tvDriverName).getBottom() <= rating.getTop());
    }

    @Test
    public void theAirConditionerIsSwitchedOnForTheRideAndIAmComingOutStaysAnswered() throws Exception {
        riderWithOrder(10);
        assertTrue(rider.waitFor(() -> shown(R.id.switchConditioner), 30));
        rider.tap(R.id.switchConditioner);
        assertTrue(rider.waitFor(() -> shown(R.id.btnOk), 5));
        // The switch takes effect only after this confirmation. Then the on state shows, and the
        // backend's order has air_conditioner true.
        rider.tap(R.id.btnOk);
        assertTrue(rider.waitFor(() -> shown(R.id.rlConditionerOn), 5));
        assertTrue(serverOrder().get("air_conditioner").getAsBoolean());

        // "I am coming out" once tapped stays hidden through the next status the screen asks for while the driver waits.
        assertTrue(rider.waitFor(() -> shown(R.id.btnWillBeSoon), 30));
        rider.tap(R.id.btnWillBeSoon);
        assertTrue(rider.waitFor(() -> !shown(R.id.btnWillBeSoon), 5));
        // The backend logs each request as its method and path. Counting this order's status
        // requests before and after the tap shows that a fresh status was fetched after it.
        String statusPath = "GET /v2/clients/" + clientId + "/orders/" + orderId + "/status";
        long polls = rider.backend.state().requests.stream().filter(statusPath::equals).count();
        assertTrue(rider.waitFor(() -> rider.backend.state().requests.stream().filter(statusPath::equals).count() > polls, 15));
        rider.idle();
        // By then the order has reached the arrived step, and the hidden button has not come back
        // with it.
        assertTrue(shown(RuntimeEnvironment.getApplication().getString(R.string.arrived)));
        assertFalse(shown(R.id.btnWillBeSoon));
    }

    /** An order sent from the order screen: a route, then the order button. */
    private void orderFromTheOrderScreen(int stepSeconds) throws Exception {
        System.setProperty("backend.stepSeconds", String.valueOf(stepSeconds));
        rider = Rider.start("998901237700");
        rider.tap("Set pickup point");
        // Pickup first, then destination. Each field opens the search, takes its query and taps
        // the first result once the list has rows.
        for (int field : new int[] {R.id.linearLayoutA, R.id.linearLayoutB}) {
            rider.tap(field);
            ((android.widget.TextView) Rider.find(R.id.etBy)).setText(field == R.id.linearLayoutB ? "Chorsu" : "Amir Temur");
            assertTrue(rider.waitFor(() -> shown(R.id.rvAddresses) && ((android.view.ViewGroup) find(R.id.rvAddresses)).getChildCount() > 0, 5));
            rider.tap(((android.view.ViewGroup) Rider.find(R.id.rvAddresses)).getChildAt(0));
        }
        assertTrue(rider.waitFor(() -> shown(R.id.buttonCreateOrder), 5));
        rider.tap("Select a category");
        rider.tap("Comfort");
        rider.tap("Order now");
    }

    @Test
    public void theRideSheetListsThePickupAndTheDestination() throws Exception {
        // Three-second steps carry the order quickly from the search to a found driver.
        orderFromTheOrderScreen(3);
        assertTrue(rider.waitFor(() -> shown("Aziz"), 30));
        rider.idle();
        // Every address the backend recorded for the order must be on the sheet.
        for (java.util.Map<String, Object> point : rider.backend.state().lastOrder().points) {
            assertTrue(point.get("address").toString(), shown(point.get("address").toString()));
        }
    }

    @Test
    public void cancellingWhileSearchingCancelsAtTheServerAndGoesBackToTheOrderScreen() throws Exception {
        // Long steps keep the order in the search stage, so it can still be cancelled from the
        // order check.
        orderFromTheOrderScreen(120);
        assertTrue(rider.waitFor(() -> shown(R.id.buttonCancel), 10));
        assertEquals(R.id.orderCheckFragment, screen());
        // orderFromTheOrderScreen fills neither field, so both are read here before serverOrder is
        // called.
        clientId = RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("USER_ID", null);
        orderId = rider.backend.state().lastOrder().id;
        rider.tap(R.id.buttonCancel);
        rider.tap(R.id.btnYes);
        assertTrue(rider.waitFor(() -> screen() == R.id.createOrder, 10));
        // The cancel reached the backend, not only the screen.
        assertEquals("cancelled", serverOrder().get("status").getAsString());
    }

    @Test
    public void cancellingTheRideSendsTheChosenReasonAndGoesBackToTheOrderScreen() throws Exception {
        riderWithOrder(12);
        assertTrue(rider.waitFor(() -> shown(R.id.llCancelOrder), 30));
        rider.tap(R.id.llCancelOrder);
        rider.tap(R.id.btnYes);
        String reason = RuntimeEnvironment.getApplication().getString(R.string.cancel_reason_wait_for_long);
        assertTrue(rider.waitFor(() -> shown(reason), 10));
        // The order is already cancelled at the backend before a reason is picked; the reason
        // follows as a separate change.
        assertEquals("cancelled", serverOrder().get("status").getAsString());
        rider.tap(reason);
        rider.tap(R.id.doneButton);
        assertTrue(rider.waitFor(() -> screen() == R.id.createOrder, 10));
        // The long-wait reason arrives at the backend as cancel_reason 4.
        assertEquals(4, serverOrder().get("cancel_reason").getAsInt());
    }

    @Test
    public void theFinishedRideShowsItsPriceAndTheRatingAndTipReachTheServer() throws Exception {
        // Firebase's remote config has tips on for this run.
        System.setProperty("remoteconfig.is_tip_available", "true");
        // Comfort with the air conditioner and WELCOME, as the order screen sends it (OrderFromTheSheetTest).
        riderWithOrder(3, "\"tariff_id\":2,\"use_air_conditioner\":true,\"promo_code\":\"WELCOME\"");
        // "I am coming out" shows while the driver waits, and goes once the ride is on the way.
        assertTrue(rider.waitFor(() -> shown(R.id.btnWillBeSoon), 20));
        String onTheWay = RuntimeEnvironment.getApplication().getString(R.string.on_the_way);
        assertTrue(rider.waitFor(() -> shown(onTheWay), 10));
        // Once the ride is on the way the button is gone, and it stays gone through to the rating
        // screen.
        assertFalse(shown(R.id.btnWillBeSoon));
        assertTrue(rider.waitFor(() -> shown(R.id.buttonRateOrder), 40));
        assertFalse(shown(R.id.btnWillBeSoon));
        // The order screen's total, 14,500 with 10% less 5,000, is the stand-in's and the sheet's.
        assertEquals(10950, serverOrder().get("total_cost").getAsInt());
        // Formatted with the app's tip formatter plus " sum", as the sheet shows it.
        String price = TipFormatKt.formatTip(serverOrder().get("total_cost").getAsInt()) + " sum";
        assertTrue(price, shown(price));

        // Four stars: a tap on the fourth.
        RatingBar stars = (RatingBar) Rider.find(R.id.rbRating);
        // The middle of the fourth star. With no padding and a width of 500 px, x = 500 × 3.5 / 5
        // = 350, inside the fourth fifth (300 to 400).
        float x = stars.getPaddingLeft() + (stars.getWidth() - stars.getPaddingLeft() - stars.getPaddingRight()) * 3.5f / 5;
        long now = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at half the bar's height make one tap, which the rating bar
        // turns into four stars.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, stars.getHeight() / 2f, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, stars.getHeight() / 2f, 0));
        rider.idle();
        String tip = "2,000 sum";
        // The tip amounts show once a rating is given.
        assertTrue(rider.waitFor(() -> shown(tip), 5));
        rider.tap(tip);
        // The rider's own amount, through "Other amount", takes the preset's place.
        rider.tap(RuntimeEnvironment.getApplication().getString(R.string.custom_tip));
        assertTrue(rider.waitFor(() -> shown(R.id.etTip), 5));
        // The sheet states the minimum its Done keeps to.
        assertTrue(shown("The tip must be at least 1000"));
        ((android.widget.TextView) Rider.find(R.id.etTip)).setText("999");
        rider.tap(R.id.buttonDone);
        // 999 is below the 1000 minimum, so Done leaves the tip field open.
        assertTrue(shown(R.id.etTip));
        ((android.widget.TextView) Rider.find(R.id.etTip)).setText("5000");
        rider.tap(R.id.buttonDone);
        String custom = "5,000 sum";
        // 5000 is accepted: the field closes and the amount shows as 5,000 sum.
        assertTrue(rider.waitFor(() -> !shown(R.id.etTip) && shown(custom), 5));
        rider.tap(R.id.buttonRateOrder);

        assertTrue(rider.waitFor(() -> screen() == R.id.createOrder, 10));
        // After the screen changes, the test waits for tips to be set at the backend before it
        // reads the rating and the tip.
        assertTrue(rider.waitFor(() -> {
            try {
                return !serverOrder().get("tips").isJsonNull();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, 5));
        assertEquals(4, serverOrder().get("rating").getAsInt());
        assertEquals(5000, serverOrder().get("tips").getAsInt());
    }
}
