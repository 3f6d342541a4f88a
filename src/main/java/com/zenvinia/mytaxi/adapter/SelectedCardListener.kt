/*
 * Callback that TipCardsAdapter invokes with the tapped card and its row position.
 */
package com.zenvinia.mytaxi.adapter

import com.zenvinia.mytaxi.model.UserCard

interface SelectedCardListener {
    fun onItemClicked(userCard: UserCard, position: Int)
}
