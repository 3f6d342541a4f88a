/*
 * Describes one navigation step that carries an optional promo code name to the promocode screen
 * as a Bundle argument under the key "promoCodeName". AddPromocodeDismissListener builds it when
 * the add dialog closes, and PromocodeFragmentArgs reads the same key back. Equality and hash
 * depend on the name alone.
 */
package promocode.screen;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;



import com.zenvinia.mytaxi.R;


import androidx.navigation.NavDirections;

public final class ActionAddPromocodeFragmentToPromocodeFragment implements NavDirections {

    public final int actionId;
    public final String promoCodeName;

    public ActionAddPromocodeFragmentToPromocodeFragment() {
        // The no-argument form passes null, so no promo code name is sent.
        this((String) null);
    }

    public ActionAddPromocodeFragmentToPromocodeFragment(String promoCodeName) {
        this.promoCodeName = promoCodeName;
        // The action id is the same for every instance, which is why equals and hashCode ignore
        // it.
        this.actionId = R.id.action_addPromocodeFragment_to_promocodeFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionAddPromocodeFragmentToPromocodeFragment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.promoCodeName, ((ActionAddPromocodeFragmentToPromocodeFragment) obj).promoCodeName)) {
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
        // putString also stores a null value, so the key is present either way and the reader gets
        // null back.
        bundle.putString("promoCodeName", this.promoCodeName);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // A null name hashes to 0, matching equals, which treats two null names as equal.
        String str = this.promoCodeName;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActionAddPromocodeFragmentToPromocodeFragment(promoCodeName=").append(this.promoCodeName).append(')').toString();
    }
}
