/*
 * Models each kind of settings row as a sealed set, so a `when` over an item can cover every kind.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings

import com.zenvinia.mytaxi.model.Place
import com.zenvinia.mytaxi.model.User

sealed class SettingsItem {
    data class ProfileItem(val user: User) : SettingsItem()
    data class FavoriteItem(val place: Place, val isEmpty: Boolean) : SettingsItem()
    data class ButtonItem(
        val icon: Int,
        val title: String,
        val details: String?,
        val id: Int,
        val isVisible: Boolean
    ) : SettingsItem() {
        /**
         * Declared in the body, not the constructor, so it is left out of equals, hashCode and
         * copy.
         */
        var isRed = false
    }

    data class Space(var any: Any) : SettingsItem()
}
