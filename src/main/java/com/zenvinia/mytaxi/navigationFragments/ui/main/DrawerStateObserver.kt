/*
 * Turns a boolean stream into drawer actions: true opens the given DrawerLayout and false closes
 * it.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import androidx.drawerlayout.widget.DrawerLayout

internal class DrawerStateObserver(private val drawer: DrawerLayout) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        if (newValue) drawer.open()
        else drawer.close()
    }
}
