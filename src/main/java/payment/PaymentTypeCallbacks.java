/*
 * Callback set for payment-type actions: retry, close, pay, cancel and dismiss, plus each changed
 * amount as a string.
 */
package payment;

public interface PaymentTypeCallbacks {

    public void onRetry();

    public void onCloseClick();

    public void onPayClick();

    public void onAmountChanged(String amount);

    public void onCancelClick();

    public void onDismiss();

}
