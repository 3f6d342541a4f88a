/*
 * Starts a Rider, sends the app's own package the broadcast that carries a Firebase data message,
 * and polls Robolectric's record of started services. It keeps polling until it sees an intent
 * that names a component. The assertions then require the Firebase messaging-event action and
 * MyFirebaseMessagingService as the target, showing the manifest routes such a push to that
 * service. Koin is stopped first after the test, then the Rider.
 */
package com.zenvinia.mytaxi.gcm;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import start.Rider;

/** A Firebase push message reaches the app's messaging service through the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class FirebasePushTest {

    private Rider rider;

    @After
    public void stop() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        rider.stop();
    }

    @Test
    public void aPushMessageStartsTheAppsMessagingService() throws Exception {
        rider = Rider.start("998901234567");
        Application app = RuntimeEnvironment.getApplication();
        // What Play services sends to the app for a high-priority data message.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("from", "000000000000")
                .putExtra("google.message_id", "0:1").putExtra("command", "get-simple-logs").putExtra("hour", "24");
        // Sending only queues the broadcast; the loop below gives pending work a chance to run
        // before each check.
        app.sendOrderedBroadcast(push, null);
        Intent started = null;
        // Runs at most 50 rounds. A null poll keeps the last intent seen, and an intent without a
        // component does not end the loop. If no service start is ever recorded, started stays
        // null and the action assertion throws.
        for (int i = 0; i < 50 && (started == null || started.getComponent() == null); i++) {
            rider.idle();
            Intent next = Shadows.shadowOf(app).getNextStartedService();
            started = next != null ? next : started;
        }
        assertEquals("com.google.firebase.MESSAGING_EVENT", started.getAction());
        assertEquals(MyFirebaseMessagingService.class.getName(), started.getComponent().getClassName());
    }
}
