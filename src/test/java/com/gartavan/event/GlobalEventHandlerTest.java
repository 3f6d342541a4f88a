/*
 * Checks that the handler returned by getInstance delivers each dispatched event only to the
 * listeners registered for its id, and stops once a listener is removed. Both listeners append to
 * one list, so the final assertion checks which deliveries happened and in what order.
 */
package com.gartavan.event;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GlobalEventHandlerTest {

    @Test
    public void anEventReachesOnlyTheListenersRegisteredForItsIdUntilTheyLeave() {
        GlobalEventHandler handler = GlobalEventHandler.getInstance();
        List<String> seen = new ArrayList<>();
        EventListener screen = event -> seen.add("screen " + event.getId() + " " + event.getData());
        EventListener other = event -> seen.add("other " + event.getId());
        handler.addEventListeners(screen, 1044, 1052);
        handler.addEventListeners(other, 1013);

        handler.dispatchEvent(new Event(1052, "online"));
        // No listener is registered for 1050, so this adds nothing.
        handler.dispatchEvent(new Event(1050));
        handler.removeAllOccurency(screen);
        handler.dispatchEvent(new Event(1044));
        handler.dispatchEvent(new Event(1013));
        handler.removeAllOccurency(other);

        assertEquals(List.of("screen 1052 online", "other 1013"), seen);
    }
}
