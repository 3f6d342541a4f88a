package history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.zenvinia.mytaxi.R;



import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;


import backend.Sessions;
import start.Rider;

/** My trips: the Cancelled tab lists the cancelled ride only, the Completed tab the finished one; the back arrows of the list and a ride's detail. */
@RunWith(RobolectricTestRunner.class)
public class CancelledTripsTest {
    private Rider rider;

    @After
    public void stop() throws Exception {
        System.clearProperty("backend.stepSeconds");
        GlobalContext.INSTANCE.stopKoin();
        rider.stop();
    }

    @Test
    public void theCancelledTabListsOnlyTheCancelledRide() throws Exception {
        // Two past rides: one cancelled at once, one that runs its steps (a second each) to the end.
        System.setProperty("backend.stepSeconds", "1");
        rider = Rider.start("998901230032");
        String orders = rider.backend.baseUrl() + "v2/clients/"
                + rider.activity.getSharedPreferences(rider.activity.getPackageName() + "_preferences", 0).getString("USER_ID", "") + "/orders";
        String cancelled = Sessions.post(orders, ride("Navoi Street, 48")).replaceAll(".*\"order_id\":(\\d+).*", "$1");
        Sessions.post(orders.replace("v2/", "v1/") + "/" + cancelled + "/cancel", "{}");
        Sessions.post(orders, ride("Kumarik Street, 13"));
        Thread.sleep(4500);

        rider.openMenu();
        // Rows' texts stand apart, not on top of each other at the row's corner.
        assertTrue(y("Cash") > y("Payment types"));
        rider.tap("My trips");
        assertTrue(rider.waitFor(() -> shows("Kumarik Street, 13"), 5));
        assertFalse(shows("Navoi Street, 48"));
        assertTrue(y("Kumarik Street, 13") > y("Amir Temur Avenue, 1"));
        assertEquals("My trips", String.valueOf(((androidx.appcompat.widget.Toolbar) Rider.find(R.id.toolbar)).getTitle()));

        rider.tap("Cancelled");
        assertTrue(rider.waitFor(() -> shows("Navoi Street, 48"), 5));
        assertFalse(shows("Kumarik Street, 13"));

        // The ride's detail shows its toolbar once the sheet is pulled up; each back arrow goes back a screen.
        rider.tap("Navoi Street, 48");
        assertTrue(rider.waitFor(() -> Rider.find(R.id.bottomSheet) != null, 5));
        assertTrue("the detail's Back art", ((ImageView) Rider.find(R.id.backIcon)).getDrawable() instanceof BitmapDrawable);
        rider.drag(Rider.find(R.id.bottomSheet), 0, -1000);
        assertTrue(rider.waitFor(() -> Rider.arrow(R.id.toolbar) != null, 3));
        rider.tap(Rider.arrow(R.id.toolbar));
        assertTrue(rider.waitFor(() -> Rider.find(R.id.bottomSheet) == null && shows("Cancelled"), 5));
        rider.tap(Rider.arrow(R.id.toolbar));
        assertTrue(rider.waitFor(() -> shows("Set pickup point") && !shows("Cancelled"), 5));
    }

    private static String ride(String to) {
        return "{\"tariff_id\":1,\"payment_type_alias\":\"cash\",\"route_points\":{"
                + "\"a\":{\"lat\":41.3111,\"lon\":69.2797,\"address\":\"Amir Temur Avenue, 1\"},"
                + "\"b\":{\"lat\":41.3264,\"lon\":69.2353,\"address\":\"" + to + "\"}}}";
    }

    private static int y(String text) {
        int[] at = new int[2];
        Rider.findText(text).getLocationInWindow(at);
        return at[1];
    }

    private static boolean shows(String text) {
        try {
            return Rider.findText(text) != null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
