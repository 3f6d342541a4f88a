package com.zenvinia.mytaxi.navigationFragments.ui.promocode;

import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.TextView;


import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import start.Rider;
import uz.mytaxi.core.database.MyTaxiDatabase;

/** Promo codes from the drawer: the empty state, a code added and listed with its discount and date. */
@RunWith(RobolectricTestRunner.class)
public class PromoCodesTest {
    private Rider rider;

    @After
    public void stop() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        rider.stop();
    }

    @Test
    public void aCodeIsAddedAndListedWithItsDate() throws Exception {
        rider = Rider.start("998901230033");
        rider.openMenu();
        rider.tap(rider.menuRow("Promo code"));
        assertTrue(rider.waitFor(() -> shows("You have no promo codes yet"), 3));
        // Each toolbar's arrow goes back: the list's to the order screen, the add screen's to the list.
        rider.tap(Rider.arrow(R.id.toolbar));
        rider.openMenu();
        rider.tap(rider.menuRow("Promo code"));
        rider.tap("Add a promo code");
        // Once the drawer has closed (until then a back only closes it).
        assertTrue(rider.waitFor(() -> !((MainActivity) rider.activity).binding.drawerLayout.isDrawerVisible(Gravity.START), 3));
        rider.tap(Rider.arrow(R.id.toolbar));
        assertTrue(rider.waitFor(() -> shows("You have no promo codes yet"), 3));

        rider.tap("Add a promo code");
        ((TextView) Rider.find(R.id.edittext_promocode)).setText("SALE10");
        rider.tap("Add a promo code");
        rider.tap("OK");
        // The list, under the added code's dialog.
        assertTrue(rider.waitFor(() -> shows("Discount 10") && shows("Valid until 31 December"), 5));
        assertTrue(shows("Use this promo code"));
    }

    @Test
    public void aCodeWithoutAnExpiryIsListed() throws Exception {
        rider = Rider.start("998901230034");
        MyTaxiDatabase database = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(MyTaxiDatabase.class), null, null);
        database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO promocode (name, value, is_active) VALUES (?, ?, ?)", new Object[]{"NODATE", 7000, 0});
        rider.openMenu();
        rider.tap(rider.menuRow("Promo code"));
        assertTrue(rider.waitFor(() -> shows("Discount 7000"), 3));
    }

    private static boolean shows(String text) {
        try {
            return Rider.findText(text) != null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
