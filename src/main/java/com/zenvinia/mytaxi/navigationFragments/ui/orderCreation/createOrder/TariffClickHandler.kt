/*
 * Handles a tap on a tariff in the order sheet's top list by updating the fragment's selection
 * state, sheet views and action button. A category tariff binds its sub-tariffs into the category
 * adapter, installs a click callback for them and selects a remembered or the first sub-tariff. A
 * plain tariff is selected directly and the category list is hidden. Both paths then apply
 * delivery settings, mark a tariff as selected in the shared view model and scroll the top list.
 * Because currentTariff and lastSelectedTariffPosition carry over between calls, one instance
 * should serve repeated taps.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.adapter.TariffAdapter
import com.zenvinia.mytaxi.navigationFragments.fadeViewGone
import app.tariff.TariffConfig
import uz.mytaxi.core.model.Tariff

/**
 * currentTariff is the last category tapped, compared against to keep the button usable when that
 * category is tapped again; lastSelectedTariffPosition is the sub-tariff index reused on later
 * taps.
 */
class TariffClickHandler(
    private val createOrderFragment: CreateOrderFragment,
    private var currentTariff: Tariff?,
    private var lastSelectedTariffPosition: Int,
) {
    operator fun invoke(
        tariff: Tariff,
        position: Int,
        lastSelectedPosition: Int?,
        lastSelectedTariffId: Int?,
    ) {
        with(createOrderFragment) {
            selectedTariff?.value = tariff
            if (tariff.category) {
                val sheet = sheetCreateOrder
                sheet.actionButton.isEnabled = false
                sheet.actionButton.text = getString(R.string.select_category)
                // The button stays disabled only while the category list is open for a different
                // category than the last one tapped.
                sheet.actionButton.isEnabled =
                    sheet.rvCategoryTariffs.visibility != View.VISIBLE ||
                    (currentTariff == tariff)

                // A category tariff must have non-null tariffs; the current selection is passed so
                // the adapter can mark it.
                categoryTariffAdapter.bindTariffList(
                    tariff.tariffs!!,
                    createOrderViewModel.selectedTariffLiveData.value,
                )
                // The callback is replaced on every category tap, so it captures this tap's
                // position and lastSelectedPosition, where position indexes the top tariff
                // adapter.
                categoryTariffAdapter.onItemClick = { item, idx, isSelected ->
                    if (isSelected) {
                        val s = sheetCreateOrder
                        s.titleText.text = item.name
                        s.actionButton.isEnabled = true
                        s.actionButton.text = getString(R.string.order_now)
                        // The category row in the top list is rewritten in place with the chosen
                        // sub-tariff's id, eta and price, so the row then shows that sub-tariff.
                        val updatedTariff = tariffAdapter.items[position].tariff
                        updatedTariff.apply {
                            id = item.id
                            eta = item.eta
                            totalPrice = item.totalPrice
                        }
                        tariffAdapter.notifyItemChanged(position, updatedTariff)
                        selectTariff(item, position, lastSelectedPosition)
                        createOrderViewModel.selectedTariffLiveData.value =
                            TariffConfig(idx, position, item)
                        bottomSheetBehavior?.isDraggable = false
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                        sheetCreateOrder.bottomRootView.visibility = View.GONE
                        binding.expressHolder.visibility = View.VISIBLE
                        fadeViewGone(binding.headerLayout, true)
                        sheetCreateOrder.actionButton.isEnabled = true
                    } else {
                        // On deselect the row price returns to the cheapest sub-tariff: prices
                        // 12000, 9000 and 15000 sort to 9000 first. An empty list would make
                        // first() throw.
                        tariff.apply {
                            // Category shows the cheapest price of its tariffs
                            totalPrice = tariffs!!.sortedWith(TariffPriceComparator()).first()
                                .totalPrice
                            tariffAdapter.notifyItemChanged(position)
                            sheetCreateOrder.actionButton.isEnabled = false
                            sheetCreateOrder.actionButton.text =
                                getString(R.string.select_category)
                        }
                    }
                    bottomSheetBehavior?.isDraggable = true
                }

                // A value of -1 means the category adapter has no selection, so the remembered
                // index is kept.
                val selectedPosition = categoryTariffAdapter.selectedPosition
                if (selectedPosition != -1) {
                    lastSelectedTariffPosition = selectedPosition
                }
                // Without a remembered position inside tariffs the first sub-tariff is used, so
                // tariffs must not be empty.
                selectTariff(
                    if (lastSelectedTariffPosition in tariff.tariffs!!.indices) {
                        tariff.tariffs!![lastSelectedTariffPosition]
                    } else {
                        tariff.tariffs!![0]
                    },
                    position,
                    lastSelectedPosition,
                )

                // When the view model's current selection belongs to this category, the sheet
                // shows it as chosen; -100 is used when the stored config has no index.
                if (tariff.tariffs!!.contains(createOrderViewModel.selectedTariffLiveData.value?.tariff)) {
                    if (sheetCreateOrder.rvCategoryTariffs.visibility == View.VISIBLE) {
                        sheetCreateOrder.selectedTariffHolder.visibility = View.GONE
                        categoryTariffAdapter.unsetPosition =
                            createOrderViewModel.selectedTariffLiveData.value?.index ?: -100
                        categoryTariffAdapter.notifyDataSetChanged()
                    } else {
                        sheetCreateOrder.titleText.text =
                            createOrderViewModel.selectedTariffLiveData.value?.tariff?.name
                        sheetCreateOrder.selectedTariffHolder.visibility = View.VISIBLE
                        categoryTariffAdapter.unsetPosition = -200
                        categoryTariffAdapter.notifyDataSetChanged()
                    }
                    sheetCreateOrder.actionButton.text = getString(R.string.order_now)
                    sheetCreateOrder.actionButton.isEnabled = true
                } else {
                    sheetCreateOrder.selectedTariffHolder.visibility = View.GONE
                }
                currentTariff = tariff
            } else {
                // Plain tariff: map scrolling resumes, the bottom sheet can no longer be dragged
                // and the category views are hidden.
                getMapHost().controller?.enableScroll()
                bottomSheetBehavior?.isDraggable = false
                sheetCreateOrder.actionButton.isEnabled = true
                sheetCreateOrder.rvCategoryTariffs.visibility = View.GONE
                sheetCreateOrder.bottomRootView.visibility = View.GONE
                sheetCreateOrder.selectedTariffHolder.visibility = View.GONE
                sheetCreateOrder.actionButton.setText(R.string.order_now)
                selectTariff(tariff, position, lastSelectedPosition)
                if (sheetCreateOrder.rvCategoryTariffs.visibility == View.VISIBLE) {
                    binding.pinHolder.visibility = View.GONE
                    binding.expressHolder.visibility = View.GONE
                } else {
                    binding.expressHolder.visibility = View.VISIBLE
                }
            }

            // Delivery tariffs override whichever button label the branches above set.
            if (tariff.deliverySetting != null) {
                deliveryBasePrice = tariff.deliverySetting!!.deliveryBasePrice
                sheetCreateOrder.actionButton.text = getString(R.string.delivery_title_label)
            }

            sharedViewModel.isTariffSelected.value = true
            selectedTariffItem = TariffAdapter.LastSelectedTariff(tariff, position)
            val recyclerViewLayoutManager =
                sheetCreateOrder.topRecycler.layoutManager as LinearLayoutManager
            // The item before the tapped one is aligned to the top edge: tapping position 3 puts
            // item 2 first, so the preceding tariff stays visible.
            recyclerViewLayoutManager.scrollToPositionWithOffset(position - 1, 0)
        }
    }
}
