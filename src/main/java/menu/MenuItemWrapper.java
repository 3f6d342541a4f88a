/*
 * Exposes a MenuItemImpl through the MenuItem interface; the public field can be reassigned after
 * construction.
 */
package menu;

import android.view.MenuItem;

public class MenuItemWrapper {
    public MenuItem menuItem;

    public MenuItemWrapper(androidx.appcompat.view.menu.MenuItemImpl menuItem) {
        this.menuItem = menuItem;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

}
