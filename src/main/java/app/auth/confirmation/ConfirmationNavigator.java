/*
 * Lists the three navigation actions of the confirmation screen.
 */
package app.auth.confirmation;

public interface ConfirmationNavigator {
    void onBack();

    void onConfirm();

    void onResend();
}
