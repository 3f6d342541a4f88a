/*
 * Seeds the "settings" SharedPreferences with a user id, locale, map type and payment alias, sets
 * a card number through PreferenceStorage, then calls clear. It checks an empty user id and card
 * number, the "uz" locale, a non-satellite map, the "cash" alias and -1 as the last card id. The
 * raw reads use null and 0 as defaults, so clear has to write "cash" and -1, not just remove keys.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreferenceStorageTest {

    @Test
    public void clearingForgetsTheUserAndFallsBackToCashAndUzbek() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences("settings", Context.MODE_PRIVATE);
        // apply() writes to disk later but updates the in-memory preferences at once, so the
        // storage built next already sees these values.
        preferences.edit().putString("USER_ID", "42").putString("CURRENT_LOCALE", "ru")
                .putBoolean("IS_MAP_TYPE_SATELLITE", true)
                .putString("LAST_USED_PAYMENT_ALIAS", "payme").apply();
        PreferenceStorage storage = new PreferenceStorage(preferences);
        storage.setUserCardNumber("8600 **** 1234");

        storage.clear();

        assertEquals("", storage.getUserId());
        assertEquals("", storage.getUserCardNumber());
        assertEquals("uz", storage.getCurrentLocale());
        assertFalse(storage.isMapTypeSatellite());
        assertEquals("cash", preferences.getString("LAST_USED_PAYMENT_ALIAS", null));
        assertEquals(-1, preferences.getInt("LAST_USED_CARD_ID", 0));
    }
}
