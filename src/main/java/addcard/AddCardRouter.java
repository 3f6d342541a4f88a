/*
 * Navigation requests from the add-card screen: payment confirmation, card scanning, and going
 * back.
 */
package addcard;

import uz.mytaxi.core.model.payment.Confirmation;

/**
 * Where the add-card screen leads.
 */
public interface AddCardRouter {
    void openConfirmUpay(String url);

    void openConfirmation(Confirmation confirmation);

    void openCardScan();

    void goBack();
}
