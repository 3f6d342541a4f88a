/*
 * Drives the rider app through the drawer's favourite-addresses screen against the backend that
 * Rider starts. The single test opens the screen and checks that the empty bookmark list is
 * requested only once. It then picks an address for Home, saves it, deletes it, and leaves with
 * the toolbar's back arrow. Saving and deleting are checked in the backend's recorded state, not
 * only on screen. readable and shows turn view lookups into assertions, and stop shuts Koin and
 * the rider down after the test.
 */
package app.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenvinia.mytaxi.R;



import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import start.Rider;

/** Favourite addresses from the drawer: an empty list asked for once, a home address saved and deleted, the back arrow. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteAddressesTest {
    /**
     * Assigned inside the test so that stop reaches the rider that test started.
     */
    private Rider rider;

    @After
    public void stop() throws Exception {
        // Koin runs in one global context, and starting it while it is already running throws, so
        // each test stops it before the next one starts.
        GlobalContext.INSTANCE.stopKoin();
        rider.stop();
    }

    @Test
    public void aHomeAddressIsSavedAndDeleted() throws Exception {
        rider = Rider.start("998901230031");
        // The client id is stored as a string under USER_ID in the app's default preferences file,
        // named after the package plus "_preferences". The backend's bookmark paths and state are
        // keyed by this id. An empty value would make parseLong throw.
        long client = Long.parseLong(rider.activity.getSharedPreferences(rider.activity.getPackageName() + "_preferences", 0).getString("USER_ID", ""));
        rider.openMenu();
        rider.tap(rider.menuRow("Favourite addresses"));
        assertTrue(rider.waitFor(() -> shows("Add address"), 5));
        // Waits two units on a condition that never holds, so a repeated bookmark request has time
        // to arrive before the count below is taken.
        rider.waitFor(() -> false, 2);
        assertEquals("the empty list is asked for once", 1, rider.backend.state().requests.stream()
                .filter(r -> r.equals("GET /v1/clients/" + client + "/bookmarks")).count());

        rider.tap("Home");
        assertTrue(rider.waitFor(() -> shows("Navoi Street, 48"), 5));
        // Typed text shows the search sheet's Clear, which empties the field.
        ((EditText) Rider.find(R.id.etBy)).setText("Navoi");
        rider.idle();
        // The clear icon must be on screen with its art unscaled before it is tapped.
        readable(Rider.find(R.id.clearByIcon));
        rider.tap(R.id.clearByIcon);
        assertEquals("", ((EditText) Rider.find(R.id.etBy)).getText().toString());
        assertTrue(rider.waitFor(() -> shows("Navoi Street, 48"), 5));
        rider.tap("Navoi Street, 48");
        assertTrue(rider.waitFor(() -> shows("Save"), 5));
        readable(Rider.find(R.id.imgFavorite));
        rider.tap("Save");
        // Polls the backend's state rather than the screen, so the check passes only once the save
        // request has reached the server.
        assertTrue("saved", rider.waitFor(() -> rider.backend.state().bookmarks(client).size() == 1, 5));
        // Saving from the Home row stores the bookmark with the alias "home".
        assertEquals("home", rider.backend.state().bookmarks(client).get(0).get("alias"));
        assertTrue(rider.waitFor(() -> shows("Navoi Street, 48"), 5));

        rider.tap("Home");
        assertTrue(rider.waitFor(() -> shows("Delete"), 5));
        readable(Rider.find(R.id.imgFavorite));
        rider.tap("Delete");
        // Confirms the deletion in the dialog that Delete opens.
        rider.tap("Yes");
        assertTrue("deleted", rider.waitFor(() -> rider.backend.state().bookmarks(client).isEmpty(), 5));
        // After deletion the Home row falls back to "Not set".
        assertTrue(shows("Not set"));

        // The toolbar's back arrow shows and takes the rider back to the order screen.
        rider.tap(Rider.arrow(R.id.toolbar));
        // Both conditions must hold at once: the order screen's label is shown and the favourites
        // row text is gone.
        assertTrue(rider.waitFor(() -> shows("Set pickup point") && !shows("Not set"), 5));
    }

    /** A word placeholder keeps its word: the view is shown and its content area holds the art unscaled. */
    private static void readable(View view) {
        // View under check: it must exist, be shown, and have a word placeholder that fits.
        assertNotNull(view);
        assertTrue("shown: " + view, view.isShown());
        assertTrue("word fits " + view, Rider.wordFits((ImageView) view));
    }

    /**
     * Wraps any exception from findText in an AssertionError so the check can be called inside the
     * waitFor lambdas. A null result means the text is not on screen.
     */
    private static boolean shows(String text) {
        try {
            return Rider.findText(text) != null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

}
