package feature.payment.ui;

/**
 * EditCardViewModel holds an implementation of this as its navigator.
 */
public interface PaymentCardActions {
    void notifyChanged();

    /** Leaves the edit-cards screen: the navigator's notifyChanged pops it off the back stack. */
    default void popBackStack() {
        notifyChanged();
    }
}
