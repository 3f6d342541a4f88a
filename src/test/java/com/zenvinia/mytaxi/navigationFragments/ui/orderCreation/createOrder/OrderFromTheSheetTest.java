package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvinia.mytaxi.R;

import backend.State;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import start.Rider;

/** The order screen's sheet as a rider uses it: a route, a tariff, then the order button. */
@RunWith(RobolectricTestRunner.class)
public class OrderFromTheSheetTest {
    private Rider rider;

    @After
    public void stop() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        if (rider != null) {
            rider.stop();
        }
    }

    @Test
    public void aTariffChosenFromTheCategoryIsSentByTheOrderButtonAndTheOrderCheckOpens() throws Exception {
        rider = Rider.start("998901230023");
        setRoute();
        // The category row itself opens its tariffs' descriptions, the first one shown.
        rider.tap("Economy");
        assertNotNull(find(R.id.viewPagerTariffsDescription));
        assertNotNull(Rider.findText("Start"));
        // The phone turns: the descriptions stay, and Done still closes them.
        rider.rotate();
        assertNotNull(Rider.findText("Start"));
        rider.tap(R.id.buttonDone);
        assertNull(find(R.id.tvTariffTitle));

        // The category row stands for its cheapest tariff until the rider picks one of its tariffs.
        rider.tap("Select a category");
        rider.tap("Comfort");
        rider.tap("Order now");

        assertTrue("order sent", rider.waitFor(() -> rider.backend.state().lastOrder() != null, 5));
        State.Order order = rider.backend.state().lastOrder();
        assertEquals(2, order.tariffId);
        assertEquals("cash", order.payment);
        assertTrue("order check shown", rider.waitFor(() -> find(R.id.radarSearch) != null, 5));
    }

    @Test
    public void aPaymentTypeChosenInThePaymentDialogKeepsTheOrderScreen() throws Exception {
        rider = Rider.start("998901230024");
        setRoute();
        rider.tap(R.id.paymentTypeContainer);
        assertTrue("payment types listed", rider.waitFor(() -> find(R.id.rv_contents) != null, 5));

        rider.tap("Cash");
        rider.tap("Close");

        // The order screen stays, showing the chosen payment type.
        assertTrue(find(R.id.buttonCreateOrder).isShown());
        assertEquals("Cash", ((TextView) find(R.id.secondText)).getText().toString());
    }

    @Test
    public void aPromoCodeAddedFromThePaymentDialogGoesWithTheOrder() throws Exception {
        rider = Rider.start("998901230025");
        setRoute();
        rider.tap("Select a category");
        rider.tap("Comfort");
        rider.tap(R.id.paymentTypeContainer);
        assertTrue("promo codes listed", rider.waitFor(() -> shown("Add a promo code"), 5));

        rider.tap("Add a promo code");
        ((TextView) find(R.id.edittext_promocode)).setText("WELCOME");
        rider.tap(R.id.button_add_promocode);
        assertTrue("promo code added", rider.waitFor(() -> shown("OK"), 5));
        rider.tap("OK");
        // Back on the order screen the added code is checked with the server and applied.
        assertTrue("order screen", rider.waitFor(() -> shown("Order now"), 5));
        // Comfort keeps its air conditioner through the reload; the options sheet's Order now sends both.
        rider.tap(R.id.commentsContainer);
        rider.tap(R.id.airConditionerHolder);
        // Comfort's 14,500 with the air conditioner's 10%, less WELCOME's 5,000.
        assertEquals("10,950", ((TextView) find(R.id.tvPrice)).getText().toString());
        rider.tap("Order now");

        assertTrue("order sent", rider.waitFor(() -> rider.backend.state().lastOrder() != null, 5));
        assertEquals("WELCOME", rider.backend.state().lastOrder().promoCode);
        assertTrue(rider.backend.state().lastOrder().airConditioner);
        // The stand-in prices the ride as the order screen showed it.
        assertEquals(10950, rider.backend.state().lastOrder().cost);
    }

    @Test
    public void aPromoCodeAddedFromTheDrawerIsListedInThePaymentDialog() throws Exception {
        rider = Rider.start("998901230027");
        rider.waitFor(() -> false, 3);
        rider.tap(R.id.fabMenu);
        assertTrue("drawer", rider.waitFor(() -> rider.menuRow("Promo code") != null, 3));
        rider.tap("Promo code");
        rider.tap("Add a promo code");
        ((TextView) find(R.id.edittext_promocode)).setText("WELCOME");
        rider.tap(R.id.button_add_promocode);
        assertTrue("promo code added", rider.waitFor(() -> shown("OK"), 5));
        rider.tap("OK");
        // The drawer's list opens the added code's dialog.
        assertTrue("dialog", rider.waitFor(() -> find(R.id.text_promocode) != null, 5));
        assertEquals("WELCOME", ((TextView) find(R.id.text_promocode)).getText().toString());
        rider.activity.onBackPressed();
        rider.idle();

        rider.tap("Set pickup point");
        rider.tap(R.id.paymentTypeContainer);
        assertTrue("listed", rider.waitFor(() -> shown("WELCOME"), 5));
    }

    @Test
    public void theOptionsSheetOrdersWithTheCommentAndTheAirConditioner() throws Exception {
        rider = Rider.start("998901230026");
        setRoute();
        rider.tap("Select a category");
        rider.tap("Comfort");

        assertEquals("14,500", ((TextView) find(R.id.tvPrice)).getText().toString());
        rider.tap(R.id.commentsContainer);
        rider.tap(R.id.airConditionerHolder);
        assertTrue(find(R.id.ivAirConditionerSelector).isShown());
        rider.tap(R.id.commentHolder);
        ((TextView) find(R.id.commentInput)).setText("Entrance 2");
        rider.tap(R.id.buttonDone);
        // Done closes the comment sheet with the options sheet; Comfort's price has the 10% air-conditioner surcharge.
        assertNull(find(R.id.airConditionerHolder));
        assertEquals("15,950", ((TextView) find(R.id.tvPrice)).getText().toString());
        rider.tap("Order now");

        assertTrue("order sent", rider.waitFor(() -> rider.backend.state().lastOrder() != null, 5));
        State.Order order = rider.backend.state().lastOrder();
        assertEquals("Entrance 2", order.comment);
        assertTrue(order.airConditioner);
        // The ride is priced as shown, the surcharge included.
        assertEquals(15950, order.cost);
        assertTrue("order check shown", rider.waitFor(() -> find(R.id.radarSearch) != null, 5));
    }

    @Test
    public void orderAgainFromARideInTheHistoryBringsItsStopsToTheOrderScreen() throws Exception {
        rider = Rider.start("998901230028");
        // The rider's earlier ride, ordered and cancelled at the stand-in.
        String clients = rider.backend.baseUrl() + "v2/clients/101/orders";
        post(clients, "{\"tariff_id\": 2, \"route_points\": {"
                + "\"a\": {\"lat\": 41.3111, \"lon\": 69.2797, \"address\": \"Amir Temur Avenue, 1\"},"
                + "\"b\": {\"lat\": 41.3264, \"lon\": 69.2353, \"address\": \"Navoi Street, 48\"}}}");
        post(clients + "/102/cancel", "{}");

        rider.waitFor(() -> false, 3);
        rider.tap(R.id.fabMenu);
        assertTrue("drawer", rider.waitFor(() -> shown("My trips"), 3));
        rider.tap("My trips");
        rider.tap("Cancelled");
        assertTrue("ride listed", rider.waitFor(() -> find(R.id.tripCard) != null, 5));
        rider.tap(R.id.tripCard);
        assertTrue("ride shown", rider.waitFor(() -> shown("Order again"), 5));
        rider.tap("Order again");
        assertTrue("order screen", rider.waitFor(() -> shown("Set pickup point"), 5));
        rider.tap("Set pickup point");

        // The ride's pickup stays the pickup; its stop is the destination.
        assertTrue("stop", rider.waitFor(() -> "Navoi Street, 48".equals(((TextView) find(R.id.destinationAddress)).getText().toString()), 5));
    }

    private static void post(String url, String json) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        connection.getOutputStream().close();
        assertEquals(200, connection.getResponseCode());
    }

    /** Set pickup, the pickup from the "from" search, the stop from the "Where to?" search; waits for the tariffs. */
    private void setRoute() throws Exception {
        rider.tap("Set pickup point");
        search(R.id.linearLayoutA, "Amir Temur");
        search(R.id.linearLayoutB, "Chorsu");
        assertTrue("tariffs shown", rider.waitFor(() -> find(R.id.buttonCreateOrder) != null
                && find(R.id.buttonCreateOrder).isEnabled(), 5));
    }

    private void search(int field, String text) throws Exception {
        rider.tap(field);
        ((TextView) find(R.id.etBy)).setText(text);
        assertTrue(text + " found", rider.waitFor(() -> find(R.id.rvAddresses) != null
                && ((ViewGroup) find(R.id.rvAddresses)).getChildCount() > 0, 5));
        rider.tap(((ViewGroup) find(R.id.rvAddresses)).getChildAt(0));
    }

    private static boolean shown(String text) {
        try {
            return Rider.findText(text) != null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static android.view.View find(int id) {
        try {
            return Rider.find(id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
