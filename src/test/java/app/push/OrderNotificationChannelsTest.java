/*
 * Checks that OrderNotificationChannels.createOrderStatusChannel registers a channel with the
 * system NotificationManager. The channel must have the id "order_status_update", high importance,
 * and the name "Order status".
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Order status pushes go to their own high-importance channel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderNotificationChannelsTest {

    @Test
    public void theOrderStatusChannelIsCreatedWithHighImportance() {
        Context context = RuntimeEnvironment.getApplication();
        // Java reaches the Kotlin object through its INSTANCE field.
        OrderNotificationChannels.INSTANCE.createOrderStatusChannel(context);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotificationChannel returns null for an id that was never created, which
        // assertNotNull catches.
        NotificationChannel channel = manager.getNotificationChannel("order_status_update");
        assertNotNull(channel);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals("Order status", channel.getName().toString());
    }
}
