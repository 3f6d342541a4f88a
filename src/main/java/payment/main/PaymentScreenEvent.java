/*
 * Single one-shot payment screen event: a dismiss signal held as a singleton.
 */
package payment.main;

public interface PaymentScreenEvent {

    final class DismissEvent implements PaymentScreenEvent {
        public static final PaymentScreenEvent.DismissEvent INSTANCE = new PaymentScreenEvent.DismissEvent();
    }
}
