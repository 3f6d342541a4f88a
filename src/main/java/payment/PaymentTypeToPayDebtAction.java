/*
 * Navigation direction that carries a debt amount string along one fixed action. The navigation
 * library reads the action id and the argument Bundle from it.
 */
package payment;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import com.zenvinia.mytaxi.R;

import androidx.navigation.NavDirections;


public final class PaymentTypeToPayDebtAction implements NavDirections {
    public final String debtAmount;
    public final int actionId;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ActionPaymentTypeFragmentToPayDebtFragment(debtAmount=");
        builder.append(this.debtAmount);
        builder.append(')');
        return builder.toString();
    }

    public PaymentTypeToPayDebtAction(String debtAmount) {
        // Rejects a null amount at construction, so hashCode can call debtAmount.hashCode()
        // without a null check.
        Intrinsics.checkNotNullParameter(debtAmount, "debtAmount");
        this.debtAmount = debtAmount;
        this.actionId = R.id.action_paymentTypeFragment_to_payDebtFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The receiving side reads the amount under the key "debtAmount". Each call builds a new
        // Bundle.
        bundle.putString("debtAmount", this.debtAmount);
        return bundle;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentTypeToPayDebtAction)) {
            return false;
        }
        // actionId is the same for every instance, so equality and hashCode depend on debtAmount
        // alone.
        if (!Intrinsics.areEqual(this.debtAmount, ((PaymentTypeToPayDebtAction) obj).debtAmount)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.debtAmount.hashCode();
    }

}
