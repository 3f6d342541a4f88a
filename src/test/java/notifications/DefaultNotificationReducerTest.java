/*
 * Checks the notifications reducer, which turns a fetch result into the screen's view state. A
 * success carries the list and sets the read-all flag from each item's read value; a failure sets
 * the error and leaves no list.
 */
package notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import uz.mytaxi.feature.notifications.domain.models.Notification;

public class DefaultNotificationReducerTest {

    private final DefaultNotificationReducer reducer = new DefaultNotificationReducer();

    /**
     * The last argument is the read value and is nullable, so an unknown value can be tested on
     * its own.
     */
    private static Notification notification(int id, Boolean read) {
        return new Notification("2024-03-05", id, "preview", "title", read);
    }

    @Test
    public void readAllIsOfferedOnlyWhenEveryNotificationIsRead() {
        NotificationViewState allRead = reducer.invoke(new NotificationViewState(),
                new NotificationResult.Success(new ArrayList<>(Arrays.asList(notification(1, true), notification(2, true)))));
        assertTrue(allRead.readAllButton);
        assertEquals(2, allRead.success.size());
        assertFalse(allRead.isError);

        NotificationViewState oneUnknown = reducer.invoke(new NotificationViewState(),
                new NotificationResult.Success(new ArrayList<>(Arrays.asList(notification(1, true), notification(2, null)))));
        // A single null read value is enough to turn the flag off.
        assertFalse(oneUnknown.readAllButton);
    }

    @Test
    public void aFailureShowsTheErrorAndDropsTheList() {
        NotificationViewState failed = reducer.invoke(new NotificationViewState(), NotificationResult.Failure.INSTANCE);
        assertTrue(failed.isError);
        // The failure state holds no list: null, not an empty one.
        assertNull(failed.success);
        assertFalse(failed.readAllButton);
    }
}
