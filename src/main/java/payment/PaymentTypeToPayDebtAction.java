package payment;

import android.os.Bundle;
import android.support.v4.media.d_2;

import com.zenvinia.mytaxi.R;

import l2.m_2;

import zi.f_2;

/**
 * Pairs one fixed action id with a single debtAmount argument.
 */
public final class PaymentTypeToPayDebtAction implements m_2 {
    public final String debtAmount;
    public final int actionId;

    @Override
    public String toString() {
        StringBuilder builder = d_2.j("ActionPaymentTypeFragmentToPayDebtFragment(debtAmount=");
        builder.append(this.debtAmount);
        builder.append(')');
        return builder.toString();
    }

    public PaymentTypeToPayDebtAction(String debtAmount) {
        f_2.h("debtAmount", debtAmount);
        this.debtAmount = debtAmount;
        this.actionId = R.id.action_paymentTypeFragment_to_payDebtFragment;
    }

    @Override
    public Bundle a() {
        Bundle bundle = new Bundle();
        bundle.putString("debtAmount", this.debtAmount);
        return bundle;
    }

    @Override
    public int b() {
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
        if (!f_2.c(this.debtAmount, ((PaymentTypeToPayDebtAction) obj).debtAmount)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.debtAmount.hashCode();
    }

}
