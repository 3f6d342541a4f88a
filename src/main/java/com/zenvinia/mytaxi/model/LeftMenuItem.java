package com.zenvinia.mytaxi.model;

/**
 * One row of the side menu: an icon (a drawable resource) and the title shown beside it.
 */
public class LeftMenuItem {
    private final int icon;
    private final String title;

    public LeftMenuItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
