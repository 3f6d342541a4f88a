/*
 * Wraps a menu item with payment data for MenuAdapter. A non-null card number picks the card icon
 * and text; otherwise the payment type picks cash or corporate. A true selected value adds the
 * debt badge.
 */
package menu;

import android.view.MenuItem;

import com.zenvinia.mytaxi.navigationFragments.ui.main.PaymentType;

public final class PaymentMenuItem extends MenuItemWrapper {
    public final String cardNumber;
    public MenuItem menuItem;
    public final PaymentType paymentType;
    public boolean selected;

    public PaymentMenuItem(androidx.appcompat.view.menu.MenuItemImpl menuItem, boolean selected, PaymentType paymentType, String cardNumber) {
        super(menuItem);
        this.menuItem = menuItem;
        this.selected = selected;
        this.paymentType = paymentType;
        this.cardNumber = cardNumber;
    }

    @Override
    public final MenuItem getMenuItem() {
        return this.menuItem;
    }
}
