/*
 * Declares the payment MVIKotlin store, with PaymentIntent as input, PaymentState as state and
 * PaymentAction as labels.
 */
package payment.main;

import com.arkivanov.mvikotlin.core.store.Store;

public interface PaymentStore extends Store<PaymentIntent, PaymentState, PaymentAction> {
}
