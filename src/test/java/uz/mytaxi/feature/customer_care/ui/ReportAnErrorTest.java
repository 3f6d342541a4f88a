package uz.mytaxi.feature.customer_care.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;


import com.zenvinia.mytaxi.R;



import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import start.Rider;

/** Help's "Report an error" sends the lines the app stored in its log store (logger.db, opened by App's Logger.init); Chat's send is faded while blank; Help and Chat go back by their arrows. */
@RunWith(RobolectricTestRunner.class)
public class ReportAnErrorTest {
    private Rider rider;

    @After
    public void stop() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        rider.stop();
    }

    @Test
    public void reportAnErrorSendsTheStoredLogLines() throws Exception {
        rider = Rider.start("998901230036");
        rider.openMenu();
        rider.tap(rider.menuRow("Help"));
        rider.tap("Report an error");

        // The launcher stores "notifications response" when the news come.
        assertTrue("stored lines sent", rider.waitFor(() -> rider.backend.state().logs.stream()
                .anyMatch(log -> log.contains("notifications response")), 5));
        assertTrue(rider.waitFor(() -> shows("OK"), 3));

        // Chat's and Help's toolbars show the back arrow, each going back a screen.
        rider.tap("OK");
        rider.tap("Chat");
        assertTrue(rider.waitFor(() -> Rider.find(R.id.commentInput) != null, 3));
        // Send shows its word faded while the message is blank, as drawn with text.
        ImageView send = (ImageView) Rider.find(R.id.fab);
        assertEquals(0x61FFFFFF, send.getImageTintList().getColorForState(send.getDrawableState(), 0));
        ((TextView) Rider.find(R.id.commentInput)).setText("Hello");
        rider.idle();
        assertEquals(0xFFFFFFFF, send.getImageTintList().getColorForState(send.getDrawableState(), 0));
        rider.tap(Rider.arrow(R.id.toolbar));
        assertTrue(rider.waitFor(() -> Rider.find(R.id.commentInput) == null && shows("Report an error"), 3));
        rider.tap(Rider.arrow(R.id.toolbar));
        assertTrue(rider.waitFor(() -> shows("Set pickup point") && !shows("Report an error"), 5));
    }

    private static boolean shows(String text) {
        try {
            return Rider.findText(text) != null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
