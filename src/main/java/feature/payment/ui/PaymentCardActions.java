package feature.payment.ui;

/**
 * EditCardViewModel holds an implementation of this as its navigator.
 */
public interface PaymentCardActions {
    void notifyChanged();
}
