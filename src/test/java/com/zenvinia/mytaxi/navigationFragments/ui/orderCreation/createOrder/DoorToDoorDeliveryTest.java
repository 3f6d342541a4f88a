/*
 * Walks one rider through a door-to-door delivery order with the start.Rider helper. The rider
 * sets a pickup and searches a from-address, switches to the Delivery tab and opens the delivery
 * sheet. Then comes the sender and receiver, the door-to-door switch, flats and a comment, and the
 * order is sent. The test then reads the last order the backend recorded and checks the tariff,
 * the price shown on the sheet and every sender and receiver field. The private helpers share the
 * rider field and turn failed view lookups into AssertionError.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvinia.mytaxi.R;

import backend.State;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import start.Rider;

/** Door-to-door delivery from the order screen: the Delivery tab, the delivery sheet, the order. */
@RunWith(RobolectricTestRunner.class)
public class DoorToDoorDeliveryTest {
    private Rider rider;

    @After
    public void stop() throws Exception {
        // Koin is stopped first, then the rider.
        GlobalContext.INSTANCE.stopKoin();
        if (rider != null) {
            rider.stop();
        }
    }

    @Test
    public void theDeliverySheetSendsTheSenderAndReceiverWithTheRoute() throws Exception {
        // This number is later expected, without its plus sign, as the sender's phone.
        rider = Rider.start("998901230025");
        rider.tap("Set pickup point");
        rider.tap(R.id.linearLayoutA);
        // The first row found for "Amir Temur" becomes the pickup, later sent as the sender's
        // address.
        search("Amir Temur");
        rider.tap("Delivery");
        // No destination yet: the order button asks where to, and the driver's message opens the sheet.
        rider.tap(R.id.buttonCreateOrder);
        rider.tap("Message for the driver");
        // The message button must have opened the sheet even without a destination.
        assertNotNull("delivery sheet", find(R.id.buttonCreateDelivery));
        assertFalse("no order without a destination", find(R.id.buttonCreateDelivery).isEnabled());
        // Closed, the destination set from the order screen, the sheet again.
        rider.tap(com.google.android.material.R.id.touch_outside);
        rider.tap("Where to?");
        search("Chorsu");
        // With a destination set, the order button opens the sheet, which shows the first address
        // found for "Chorsu".
        rider.tap(R.id.buttonCreateOrder);
        assertEquals("Navoi Street, 48", ((TextView) find(R.id.toAddressName)).getText().toString());

        // The phone is typed with a plus and sent without it: "+998901230025" arrives as
        // "998901230025".
        contact(R.id.senderHolder, "Aziza", "+998901230025");
        contact(R.id.receiverHolder, "Bobur", "+998915554433");
        // The door-to-door switch goes on before the flat fields are filled.
        rider.tap(R.id.switchDelivery);
        type(R.id.etFlatNumber, "12");
        type(R.id.etReceiverComment, "Call at the gate");
        // Door to door needs both flat numbers: the receiver's is still empty.
        assertFalse("refused with an empty flat", find(R.id.buttonCreateDelivery).isEnabled());
        type(R.id.etReceiverFlatNumber, "7");
        // The sheet shows "26,800" with a thousands comma; the order carries the plain number
        // 26800.
        assertEquals("26,800", ((TextView) find(R.id.tvPrice)).getText().toString());
        rider.tap(R.id.buttonCreateDelivery);

        // Polls the backend state until an order is recorded, with 5 as the limit passed to
        // waitFor.
        assertTrue("order sent", rider.waitFor(() -> rider.backend.state().lastOrder() != null, 5));
        State.Order order = rider.backend.state().lastOrder();
        assertEquals(4, order.tariffId);
        // Priced as the sheet showed it, the door-to-door fee included.
        assertEquals(26800, order.cost);
        // The receiver is stored under recipient_info, not receiver_info.
        JsonObject sender = order.delivery.getAsJsonObject("sender_info");
        JsonObject receiver = order.delivery.getAsJsonObject("recipient_info");
        // The sender's address is the pickup from the first search; the receiver's is the
        // destination from the second.
        assertEquals("Amir Temur Avenue, 1", sender.get("address").getAsString());
        assertTrue(order.delivery.get("door_to_door").getAsBoolean());
        assertEquals("Aziza", sender.get("name").getAsString());
        assertEquals("998901230025", sender.get("phone_number").getAsString());
        assertEquals("12", sender.get("apartment").getAsString());
        assertEquals("Bobur", receiver.get("name").getAsString());
        assertEquals("998915554433", receiver.get("phone_number").getAsString());
        assertEquals("7", receiver.get("apartment").getAsString());
        assertEquals("Call at the gate", receiver.get("comment").getAsString());
        assertEquals("Navoi Street, 48", receiver.get("address").getAsString());
    }

    /** The sender's or receiver's chooser: a name and a phone, then Done. */
    private void contact(int holder, String name, String phone) throws Exception {
        rider.tap(holder);
        type(R.id.etDeliverySelectorName, name);
        type(R.id.etDeliverySelectorPhone, phone);
        rider.tap(R.id.buttonDone);
    }

    private void type(int field, String text) throws Exception {
        ((TextView) find(field)).setText(text);
        // Lets queued main-thread work run after each change, so the next assertion sees the
        // screen's reaction to the new text.
        rider.idle();
    }

    private void search(String text) throws Exception {
        ((TextView) find(R.id.etBy)).setText(text);
        // Waits until the address list exists and has at least one row. It fails with the message
        // "<text> found" otherwise.
        assertTrue(text + " found", rider.waitFor(() -> find(R.id.rvAddresses) != null
                && ((ViewGroup) find(R.id.rvAddresses)).getChildCount() > 0, 5));
        // Always picks the first row, so the first result returned for the text decides the
        // address.
        rider.tap(((ViewGroup) find(R.id.rvAddresses)).getChildAt(0));
    }

    /**
     * Any exception from Rider.find becomes a test failure, so this helper can be used in
     * expressions and lambdas without handling checked exceptions.
     */
    private static View find(int id) {
        try {
            return Rider.find(id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
