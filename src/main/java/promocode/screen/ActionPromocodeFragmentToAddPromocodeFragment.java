/*
 * Describes the navigation step to the add-promocode screen, carrying one boolean fromMenu flag as
 * a Bundle argument. AddPromocodeFragmentArgs.fromBundle and AddPromocodeDismissListener read the
 * flag back under the same key to choose where to go when that screen closes.
 */
package promocode.screen;

import android.os.Bundle;


import com.zenvinia.mytaxi.R;

import androidx.navigation.NavDirections;

public final class ActionPromocodeFragmentToAddPromocodeFragment implements NavDirections {

    public final int actionId;
    public final boolean fromMenu;

    public ActionPromocodeFragmentToAddPromocodeFragment() {
        // Defaults to false, the same value the readers use when the key is missing.
        this(false);
    }

    public ActionPromocodeFragmentToAddPromocodeFragment(boolean fromMenu) {
        this.fromMenu = fromMenu;
        this.actionId = R.id.action_promocodeFragment_to_addPromocodeFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionPromocodeFragmentToAddPromocodeFragment)) {
            return false;
        }
        if (this.fromMenu != ((ActionPromocodeFragmentToAddPromocodeFragment) obj).fromMenu) {
            return false;
        }
        return true;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromMenu", this.fromMenu);
        return bundle;
    }

    @Override
    public final int hashCode() {
        boolean fromMenu = this.fromMenu;
        if (fromMenu) {
            return 1;
        }
        // This line is reached only when fromMenu is false, so it yields 0, while true hashes to 1
        // above.
        return fromMenu ? 1 : 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActionPromocodeFragmentToAddPromocodeFragment(fromMenu=").append(this.fromMenu).append(')').toString();
    }
}
