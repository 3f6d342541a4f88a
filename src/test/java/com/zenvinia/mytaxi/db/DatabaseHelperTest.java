/*
 * Opens the ORMLite database helper on the Robolectric application and exercises two of its DAOs.
 * The address DAO must update a Place in place when it is saved again with the same id. The
 * promo-code DAO must find a name whatever its letter case. The shared helper is released after
 * the test so it is not left open for the next one.
 */
package com.zenvinia.mytaxi.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.zenvinia.mytaxi.activity.payment.promocode.models.PromocodeInfo;
import com.zenvinia.mytaxi.model.Place;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseHelperTest {

    @After
    public void closeHelper() {
        OpenHelperManager.releaseHelper();
    }

    @Test
    public void storesPlacesByTheirOwnIdAndFindsPromocodesWhateverTheCase() throws Exception {
        // HelperFactory is given the application before getHelper is called, which is the order
        // this code uses throughout.
        HelperFactory.setHelper(RuntimeEnvironment.getApplication());
        DatabaseHelper helper = HelperFactory.getHelper();

        Place home = new Place(41.31, 69.24, "Amir Temur 1", "Tashkent");
        // A fixed id of 7 makes the second createOrUpdate update the existing row rather than add
        // one. So countOf stays 1, and the name read back is the later "Home".
        home.setId(7L);
        helper.getAddressDao().createOrUpdate(home);
        home.setName("Home");
        helper.getAddressDao().createOrUpdate(home);
        assertEquals(1, helper.getAddressDao().countOf());
        assertEquals("Home", helper.getAddressDao().queryForId(7L).getName());

        PromocodeInfo promocode = new PromocodeInfo();
        promocode.name = "Spring25";
        helper.getPromocodeDao().create(promocode);
        // Stored as "Spring25" and looked up as "SPRING25", so a case-sensitive comparison would
        // fail here. A name that was never stored must still report false.
        assertTrue(helper.getPromocodeDao().isExistByName("SPRING25"));
        assertFalse(helper.getPromocodeDao().isExistByName("autumn"));
    }
}
