/*
 * DiffUtil callback over two SmartDestination lists. Items with equal id are treated as the same
 * item, and equals() decides whether that item's contents changed. Both lists are read as given
 * and must not change while the diff runs.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import androidx.recyclerview.widget.DiffUtil

import com.zenvinia.mytaxi.model.SmartDestination

class SmartDestinationsDiff(
    var oldItems: List<SmartDestination>,
    var newItems: List<SmartDestination>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].id == newItems[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
