/*
 * Callback that SettingsAdapter invokes with the SettingsItem of a tapped row.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings

interface ClickListener {
    fun onClick(item: SettingsItem)
}
