package menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import start.Rider;

/** The order screen's menu button, told from the my-location button by its art, opens the drawer with its rows; a row's screen, once left, leaves it closed. */
@RunWith(RobolectricTestRunner.class)
public class MenuButtonTest {
    private Rider rider;

    @After
    public void stop() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        rider.stop();
    }

    @Test
    public void theMenuButtonOpensTheDrawer() throws Exception {
        rider = Rider.start("998901234567");
        DrawerLayout drawer = ((MainActivity) rider.activity).binding.drawerLayout;
        // The order screen loads its tariffs and address, and stays on the map with its menu button.
        rider.waitFor(() -> false, 5);
        // The menu and my-location buttons each show their own art (its placeholder, with its word).
        ImageView menu = (ImageView) Rider.find(R.id.fabMenu), location = (ImageView) Rider.find(R.id.fabMyLocation);
        assertNotNull(menu.getDrawable());
        assertNotNull(location.getDrawable());
        assertNotEquals(menu.getDrawable().getConstantState(), location.getDrawable().getConstantState());
        rider.tap(R.id.fabMenu);
        assertTrue(rider.waitFor(() -> drawer.isDrawerOpen(Gravity.START), 3));
        assertNotNull(Rider.findText("My trips"));
        // Rows are parted by lines in the Settings rows' grey, under the row and under a section.
        View row = (View) Rider.findText("My trips").getParent();
        assertNotNull(row.findViewById(R.id.divider).getBackground());
        assertNotNull(row.findViewById(R.id.section_divider).getBackground());
        // The header shows the signed-up rider (no surname given), and the phone in its own form.
        assertNotNull(Rider.findText("Aziz "));
        assertNotNull(Rider.findText("+998 (90) 123-45-67"));

        rider.tap("My trips");
        rider.activity.onBackPressed();
        rider.waitFor(() -> false, 2);
        assertNotNull(Rider.find(R.id.fabMenu));
        assertFalse(drawer.isDrawerVisible(Gravity.START));

        // Settings, its language and user agreement screens: each toolbar's arrow goes back.
        rider.openMenu();
        rider.tap(rider.menuRow("Settings"));
        // Each row shows its value under its title, apart.
        assertTrue(Rider.findText("O'zbekcha").getTop() >= Rider.findText("Interface language").getBottom());
        rider.tap("Interface language");
        rider.tap(Rider.arrow(R.id.appToolbar));
        rider.tap("User agreement");
        rider.tap(Rider.arrow(R.id.toolbar));
        rider.tap(Rider.arrow(R.id.appToolbar));
        assertTrue(rider.waitFor(() -> Rider.findText("Set pickup point") != null, 3));
    }
}
