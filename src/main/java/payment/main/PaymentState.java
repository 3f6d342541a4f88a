/*
 * Immutable payment screen state made of list contents, shimmer and loading flags, and a debt
 * amount. copy$default builds a changed copy in which each set mask bit keeps the existing field
 * (1 contents, 2 shimmer, 4 loading, 8 debt) and each clear bit takes the argument.
 * PaymentStateReducer builds every new state this way. equals and hashCode cover all four fields.
 */
package payment.main;

import kotlin.jvm.internal.Intrinsics;


import java.util.List;

import kotlin.collections.EmptyList;


import uz.mytaxi.feature.payment.main.model.PaymentItem;

public final class PaymentState {
    public final int debtAmount;
    public final List<PaymentItem> contents;
    public final boolean isLoading;
    public final boolean isShimmerVisible;

    /**
     * The mask value is ignored, so any int gives the default state: empty contents, shimmer on,
     * not loading, debt 0.
     */
    public PaymentState(int mask) {
        this(EmptyList.INSTANCE, true, false, 0);
    }

    @Override
    public final String toString() {
        // Output is labelled MainPaymentState.
        StringBuilder sb = new StringBuilder("MainPaymentState(contents=");
        sb.append(this.contents);
        sb.append(", isShimmerVisible=");
        sb.append(this.isShimmerVisible);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(", debtAmount=");
        return sb.append(this.debtAmount).append(')').toString();
    }

    public PaymentState() {
        // Gives the same default state as the int constructor.
        this(0);
    }

    @SuppressWarnings("unchecked")
    public PaymentState(List<? extends PaymentItem> contents, boolean isShimmerVisible, boolean isLoading, int debtAmount) {
        Intrinsics.checkNotNullParameter(contents, "contents");
        this.contents = (List<PaymentItem>) contents;
        this.isShimmerVisible = isShimmerVisible;
        this.isLoading = isLoading;
        this.debtAmount = debtAmount;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static PaymentState copy$default(PaymentState paymentState, List contents, boolean shimmerVisible, boolean loading, int debtAmount, int mask) {
        if ((mask & 1) != 0) {
            contents = paymentState.contents;
        }
        if ((mask & 2) != 0) {
            shimmerVisible = paymentState.isShimmerVisible;
        }
        boolean isShimmerVisible = shimmerVisible;
        if ((mask & 4) != 0) {
            loading = paymentState.isLoading;
        }
        boolean isLoading = loading;
        if ((mask & 8) != 0) {
            debtAmount = paymentState.debtAmount;
        }
        // Throws NullPointerException when paymentState is null, even with mask 0, where no field
        // read would have touched it.
        paymentState.getClass();
        Intrinsics.checkNotNullParameter(contents, "contents");
        return new PaymentState(contents, isShimmerVisible, isLoading, debtAmount);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentState)) {
            return false;
        }
        PaymentState paymentState = (PaymentState) obj;
        if (!Intrinsics.areEqual(this.contents, paymentState.contents)) {
            return false;
        }
        if (this.isShimmerVisible != paymentState.isShimmerVisible) {
            return false;
        }
        if (this.isLoading != paymentState.isLoading) {
            return false;
        }
        return this.debtAmount == paymentState.debtAmount;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination with booleans counted as 1 or 0; int overflow
        // wraps, as is normal for a hash.
        return (((((this.contents.hashCode() * 31) + (this.isShimmerVisible ? 1 : 0)) * 31) + (this.isLoading ? 1 : 0)) * 31) + this.debtAmount;
    }
}
