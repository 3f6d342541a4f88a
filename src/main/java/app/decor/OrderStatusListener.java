/*
 * Five callbacks an implementer receives: show, hide, retry, dismiss and a text message.
 */
package app.decor;

public interface OrderStatusListener {
    void onShow();
    void onHide();
    void showMessage(String s);
    void onRetry();
    void onDismiss();
}
