/*
 * Navigation direction for action_createOrder_to_payDebtFragment that carries the debt amount as
 * the string argument "debtAmount". Equality, hash and text use the amount alone, since the action
 * id is the same for every instance.
 */
package app.decor;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import com.zenvinia.mytaxi.R;

public final class ToPayDebtAction implements androidx.navigation.NavDirections {

    public final int actionId;

    public final String debtAmount;

    public ToPayDebtAction(String debtAmount) {
        // A null amount throws here, so hashCode can call debtAmount.hashCode() without a check.
        Intrinsics.checkNotNullParameter(debtAmount, "debtAmount");
        this.debtAmount = debtAmount;
        this.actionId = R.id.action_createOrder_to_payDebtFragment;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so callers may change it freely.
        Bundle bundle = new Bundle();
        bundle.putString("debtAmount", this.debtAmount);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToPayDebtAction)) {
            return false;
        }
        return Intrinsics.areEqual(this.debtAmount, ((ToPayDebtAction) obj).debtAmount);
    }

    @Override
    public final int hashCode() {
        return this.debtAmount.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActionCreateOrderToPayDebtFragment(debtAmount=").append(this.debtAmount).append(')').toString();
    }
}
