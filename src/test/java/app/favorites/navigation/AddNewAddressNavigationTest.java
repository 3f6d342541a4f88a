/*
 * Checks the navigation pieces for the new-address screen. AddNewAddressAction carries the
 * favourites-to-new-address action id and the address, and AddNewAddressFragmentArgs.fromBundle
 * reads that address back from the action's arguments. The second test shows that fromBundle
 * throws IllegalArgumentException both when "model" is absent and when it is present but null.
 */
package app.favorites.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.os.Bundle;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Favourites: the new-address screen gets the address under "model", and refuses to open without it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddNewAddressNavigationTest {

    @Test
    public void theActionCarriesTheAddressTheScreenReadsBack() {
        // Only the object's identity matters here: assertSame below requires the very same
        // instance back, not an equal copy.
        NewAddressModel home = new NewAddressModel(7L, 41.31, 69.28, "Amir Temur 1", "Tashkent", "Home", 0, "home");
        AddNewAddressAction action = new AddNewAddressAction(home);

        assertEquals(R.id.action_favoritesFragment_to_addNewAddressFragment, action.getActionId());
        assertSame(home, AddNewAddressFragmentArgs.fromBundle(action.getArguments()).model);
    }

    @Test
    public void aMissingOrNullAddressIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> AddNewAddressFragmentArgs.fromBundle(new Bundle()));
        Bundle nullModel = new Bundle();
        // The key is present but holds null, which is a different case from the empty bundle
        // above, where the key is missing.
        nullModel.putParcelable("model", null);
        assertThrows(IllegalArgumentException.class, () -> AddNewAddressFragmentArgs.fromBundle(nullModel));
    }
}
