/*
 * Pairs a drawable resource id with an alias string.
 */
package com.zenvinia.mytaxi.model;

import androidx.annotation.DrawableRes;

public class Bookmark {


    @DrawableRes
    public int drawable;
    public String alias;

    public Bookmark(int drawable, String alias) {
        this.drawable = drawable;
        this.alias = alias;
    }
}
