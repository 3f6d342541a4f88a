/*
 * Reacts to a tap in the sub-tariff list of a category tariff, working on the CreateOrder fragment
 * reached through the owning CreateOrderTariffListener. A selection writes the sub-tariff's id and
 * price onto the parent category and publishes it through selectedSubTariff. A deselection
 * restores the category price and clears that value.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.widget.Button
import android.widget.TextView

import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.adapter.CategoryTariffAdapterListener
import com.zenvinia.mytaxi.model.SelectedTariff
import com.zenvinia.mytaxi.model.Tariff

class CategoryTariffSelectionListener(
    private val listener: CreateOrderTariffListener,
    private val position: Int,
    private val predictedPrice: Int?,
    private val tariff: Tariff
) : CategoryTariffAdapterListener {
    override fun onItemClicked(selectedTariff: Tariff, categoryTariffPosition: Int, isSelected: Boolean) {
        // Inside run, the view, string and adapter calls all go to the fragment, and requireView
        // throws if its view no longer exists.
        listener.order.run {
            if (isSelected) {
                requireView().findViewById<TextView>(R.id.selectedTariffId)?.text = selectedTariff.name
                requireView().findViewById<Button>(R.id.buttonCreateOrder)?.isEnabled = true
                requireView().findViewById<Button>(R.id.buttonCreateOrder)?.text = getString(R.string.order_now)
                selectTariff(selectedTariff, true, position, predictedPrice)
                // The category tariff takes the chosen sub-tariff's id and price, so the rebind
                // below shows the category row with that price.
                tariff.id = selectedTariff.id
                tariff.totalPrice = selectedTariff.totalPrice
                tariffsAdapter?.notifyItemChanged(position)
                selectedSubTariff.postValue(SelectedTariff(categoryTariffPosition, position, selectedTariff))
            } else {
                // Resets the category price to the first sub-tariff after sorting with
                // TariffPriceComparator; first throws if tariff.tariffs is empty.
                tariff.totalPrice = tariff.tariffs.sortedWith(
                    TariffPriceComparator()
                ).first().totalPrice
                tariffsAdapter?.notifyItemChanged(position)
                requireView().findViewById<Button>(R.id.buttonCreateOrder)?.isEnabled = false
                requireView().findViewById<Button>(R.id.buttonCreateOrder)?.text = getString(R.string.select_category)
                selectedSubTariff.postValue(null)
            }
            // Runs in both branches, so the sheet can be dragged again after any tap.
            behavior?.isDraggable = true
        }
    }
}
