/*
 * Pairs a menu item with a badge count; MenuAdapter draws the count on the row when it is above
 * zero and hides it otherwise.
 */
package menu;

import android.view.MenuItem;

public final class BadgeMenuItem extends MenuItemWrapper {
    public int badgeCount;
    public MenuItem menuItem;

    public BadgeMenuItem(int badgeCount, androidx.appcompat.view.menu.MenuItemImpl menuItem) {
        super(menuItem);
        this.menuItem = menuItem;
        this.badgeCount = badgeCount;
    }

    @Override
    public final MenuItem getMenuItem() {
        return this.menuItem;
    }
}
