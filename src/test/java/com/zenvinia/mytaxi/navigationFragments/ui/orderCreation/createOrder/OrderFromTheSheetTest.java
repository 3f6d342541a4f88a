package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    /** Set pickup, the pickup from the "from" search, the stop from the "Where to?" search; waits for the tariffs. */
    private void setRoute() throws Exception {
        rider.tap("Set pickup");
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

    private static android.view.View find(int id) {
        try {
            return Rider.find(id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
