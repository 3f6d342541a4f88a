package notifications;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import start.Rider;

/**
 * Notifications: the drawer row counts the unread news, a message pushed as Android delivers it
 * (Play services' RECEIVE broadcast, taken by OneSignal's receiver) reaches the list and the count,
 * reading it drops the count, and "Read all" clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private Rider rider;

    @After
    public void stop() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        rider.stop();
    }

    @Test
    public void theRowCountsUnreadNewsAPushedMessageCountsUntilReadAndReadAllClearsTheCount() throws Exception {
        rider = Rider.start("998901230034");
        rider.openMenu();
        assertTrue("the stand-in's two news", rider.waitFor(() -> badge().equals("2"), 3));

        // Play services, which holds the permission FCM's receivers ask of the sender.
        Shadows.shadowOf(rider.activity.getApplication()).grantPermissions("com.google.android.c2dm.permission.SEND");
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(rider.activity.getPackageName())
                .putExtra("from", "000000000000").putExtra("google.message_id", "0:1")
                .putExtra("title", "Night tariff").putExtra("alert", "Rides after midnight cost less.")
                .putExtra("custom", "{\"i\":\"0d6f3a8e-1111-4222-8333-944455556666\"}");
        rider.activity.sendOrderedBroadcast(push, null);

        openNotifications();
        assertTrue("pushed message listed", rider.waitFor(() -> shows("Night tariff"), 10));
        rider.activity.onBackPressed();
        rider.openMenu();
        assertTrue("the pushed message counted", rider.waitFor(() -> badge().equals("3"), 3));

        openNotifications();
        rider.waitFor(() -> shows("Night tariff"), 5);
        rider.tap("Night tariff");
        rider.activity.onBackPressed();
        rider.activity.onBackPressed();
        rider.openMenu();
        assertTrue("the read message no longer counted", rider.waitFor(() -> badge().equals("2"), 3));

        openNotifications();
        rider.tap("Read all");
        rider.activity.onBackPressed();
        rider.openMenu();
        assertTrue(rider.waitFor(() -> badge().isEmpty(), 3));
    }


    /** The drawer's Notifications row, then the drawer closed (a back press while it closes only closes it). */
    private void openNotifications() throws Exception {
        rider.tap("Notifications");
        DrawerLayout drawer = ((MainActivity) rider.activity).binding.drawerLayout;
        assertTrue("drawer closed", rider.waitFor(() -> !drawer.isDrawerVisible(Gravity.START), 3));
    }

    /** The number shown on the Notifications row, or "" when none shows. */
    private static String badge() {
        ViewGroup row;
        try {
            row = (ViewGroup) Rider.findText("Notifications").getParent();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child.isShown() && child instanceof TextView && ((TextView) child).getText().toString().matches("\\d+")) {
                return ((TextView) child).getText().toString();
            }
        }
        return "";
    }

    private static boolean shows(String text) {
        try {
            return Rider.findText(text) != null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
