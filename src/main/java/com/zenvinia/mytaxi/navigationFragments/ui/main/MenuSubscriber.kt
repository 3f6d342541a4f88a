/*
 * Observer that rebuilds the activity's drawer menu whenever any Int value arrives.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import com.zenvinia.mytaxi.R
import flags.AppFlags

class MenuSubscriber constructor(private val activity: MainActivity) : (Int?) -> Unit {
    override operator fun invoke(it: Int?) {
        activity.run {
            // The incoming value is ignored; a null or false flag selects the menu without
            // business.
            updateMenu(if (AppFlags.isBusinessEnabled == true) R.menu.activity_main_drawer else R.menu.activity_main_drawer_without_business)
        }
    }
}
