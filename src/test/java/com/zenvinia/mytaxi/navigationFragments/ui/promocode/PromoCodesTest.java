package com.zenvinia.mytaxi.navigationFragments.ui.promocode;

import static org.junit.Assert.assertTrue;

import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.dao.PromocodeDao;
import com.zenvinia.mytaxi.db.HelperFactory;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import start.Rider;

/** Promo codes from the drawer: the empty state, a code added, its row with its date, deleted from the row's dialog. */
@RunWith(RobolectricTestRunner.class)
public class PromoCodesTest {
    private Rider rider;

    @After
    public void stop() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        rider.stop();
    }

    @Test
    public void aCodeIsAddedListedWithItsDateAndDeletedFromItsRow() throws Exception {
        rider = Rider.start("998901230033");
        // The ORMLite helper outlives a test in this JVM (a phone has one a process): the new rider's table is emptied.
        PromocodeDao codes = HelperFactory.getHelper().getPromocodeDao();
        codes.delete(codes.queryForAll());
        DrawerLayout drawer = ((MainActivity) rider.activity).binding.drawerLayout;
        assertTrue(rider.waitFor(() -> shows("Set pickup"), 5));
        rider.tap(R.id.fabMenu);
        assertTrue(rider.waitFor(() -> drawer.isDrawerOpen(Gravity.START), 3));
        rider.tap("Promo code");
        assertTrue(rider.waitFor(() -> shows("You have no promo codes yet"), 3));

        rider.tap(R.id.fab);
        ((TextInputLayout) Rider.find(R.id.textInputPromocode)).getEditText().setText("WELCOME");
        rider.tap(R.id.fab);
        assertTrue(rider.waitFor(() -> shows("Valid until 31.12.2027"), 5));

        rider.tap("WELCOME");
        rider.tap("Yes");
        assertTrue(rider.waitFor(() -> shows("You have no promo codes yet"), 3));
    }

    private static boolean shows(String text) {
        try {
            return Rider.findText(text) != null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
