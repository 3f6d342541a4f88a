package payment.main;

import mvi.Store;

/**
 * Store typed on PaymentIntent, PaymentState and PaymentAction.
 */
public interface PaymentStore extends Store<PaymentIntent, PaymentState, PaymentAction> {
}
