/*
 * Sealed pair of address rows: a candidate list, or an extra row with icon, title and id.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings

import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem

sealed class AddressItem {
    data class AddressListItem(val item: List<CandidatesItem>) : AddressItem()
    data class AddressListExtraItem(val icon: Int, val title: String, val id: Int) : AddressItem()
}
