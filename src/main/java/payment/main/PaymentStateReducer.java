/*
 * Turns each PaymentResult into a new PaymentState through PaymentState.copy$default, where the
 * mask chooses which fields keep their values. Any other result type throws
 * NoWhenBranchMatchedException.
 */
package payment.main;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import com.arkivanov.mvikotlin.core.store.Reducer;


public final class PaymentStateReducer implements Reducer {
    @Override
    public final Object reduce(Object state, Object result) {
        PaymentState mainPaymentState = (PaymentState) state;
        PaymentResult paymentResult = (PaymentResult) result;
        Intrinsics.checkNotNullParameter(mainPaymentState, "<this>");
        if (paymentResult instanceof PaymentResult.Loaded) {
            // Mask 8 keeps only debtAmount: contents are replaced, and shimmer and loading both
            // become false.
            return PaymentState.copy$default(mainPaymentState, ((PaymentResult.Loaded) paymentResult).contents, false, false, 0, 8);
        }
        if ((paymentResult instanceof PaymentResult.Failed)) {
            // Mask 11 (1+2+8) keeps contents, shimmer and debt, so only isLoading becomes false.
            // The failure message is not stored.
            return PaymentState.copy$default(mainPaymentState, null, false, false, 0, 11);
        }
        if ((paymentResult instanceof PaymentResult.Loading)) {
            // Uses the same mask 11, so isLoading takes Loading.shimmerVisible, which is always
            // true.
            return PaymentState.copy$default(mainPaymentState, null, false, ((PaymentResult.Loading) paymentResult).shimmerVisible, 0, 11);
        }
        if (paymentResult instanceof PaymentResult.DebtUpdated) {
            // Mask 7 keeps contents and both flags, and only debtAmount changes.
            return PaymentState.copy$default(mainPaymentState, null, false, false, ((PaymentResult.DebtUpdated) paymentResult).amount, 7);
        }
        if (paymentResult instanceof PaymentResult.ShimmerToggled) {
            // Mask 13 (1+4+8) replaces only isShimmerVisible.
            return PaymentState.copy$default(mainPaymentState, null, ((PaymentResult.ShimmerToggled) paymentResult).visible, false, 0, 13);
        }
        throw new NoWhenBranchMatchedException();
    }
}
