/*
 * Pairs a menu item with an optional text and color, both null by default.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.activity

import android.view.MenuItem

import androidx.annotation.ColorInt

class CustomMenuItem(
    var menuItem: MenuItem,
    var text: String? = null,
    @ColorInt var color: Int? = null
)
