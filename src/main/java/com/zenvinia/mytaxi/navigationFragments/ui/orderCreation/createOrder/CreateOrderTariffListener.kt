/*
 * Applies the tariff adapter's callbacks to the CreateOrder fragment: expanding the category list,
 * opening the detail dialog and selecting a tariff. A category tariff gets a fresh
 * CategoryTariffAdapter bound to rvCategoryTariffs, whose CategoryTariffSelectionListener later
 * calls back into this object's order. A plain tariff hides the category views and goes straight
 * to selectTariff. lastSelectedTariff is shared state that holds the previous category tariff, so
 * a repeated tap on the same category is recognised.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.adapter.CategoryTariffAdapter
import com.zenvinia.mytaxi.adapter.TariffAdapter
import com.zenvinia.mytaxi.fragment.TariffsDetailDialog
import com.zenvinia.mytaxi.model.Tariff

import kotlin.jvm.internal.Ref

class CreateOrderTariffListener(
    val order: CreateOrder,
    private val lastSelectedTariff: Ref.ObjectRef<Tariff?>,
) :
    TariffAdapter.TariffAdapterActionListener {

    /**
     * Expands only when both the category list and the selected-tariff holder are not visible, so
     * it does not fire while either is already shown.
     */
    override fun onTariffCategoryExpanded() {
        order.requireView().findViewById<RecyclerView>(R.id.rvCategoryTariffs).apply {
            if (visibility != View.VISIBLE && order.requireView().findViewById<LinearLayout>(R.id.selectedTariffHolder)?.visibility != View.VISIBLE) {
                order.expandTariff()
            }
        }
    }

    /**
     * indexOf gives -1 if the tapped tariff is not in tariffModels, and that index goes to the
     * dialog unchanged.
     */
    override fun onTariffDetailClicked(tariff: Tariff, tariffModels: ArrayList<Tariff>) {
        TariffsDetailDialog.newInstance(
            tariffModels,
            tariffModels.indexOf(tariff)
        ).show(order.childFragmentManager, "tariffsDescription")
    }

    override fun onTariffSelected(
        tariff: Tariff,
        position: Int,
        predictedPrice: Int?,
        tariffSize: Int?
    ) {
        // Category branch: the order button stays disabled until a sub-tariff is chosen, unless
        // one of the checks below enables it again.
        if (tariff.category) {
            order.requireView().findViewById<Button>(R.id.buttonCreateOrder).isEnabled = false
            order.requireView().findViewById<Button>(R.id.buttonCreateOrder)?.text = order.getString(R.string.select_category)
            with(order.requireView().findViewById<RecyclerView>(R.id.rvCategoryTariffs)) {
                // Overrides the disable above: the button is enabled when the category list is
                // hidden or when this is the same category tapped last time.
                order.requireView().findViewById<Button>(R.id.buttonCreateOrder).isEnabled =
                    visibility != View.VISIBLE || lastSelectedTariff.element == tariff
            }
            // A new adapter is built on every selection, seeded with the current selectedSubTariff
            // value so an earlier choice can be shown.
            order.categoryTariffAdapter =
                CategoryTariffAdapter(
                    tariff.tariffs,
                    order.selectedSubTariff.value,
                    CategoryTariffSelectionListener(
                        this,
                        position,
                        predictedPrice,
                        tariff
                    )
                )
            with(order.requireView().findViewById<RecyclerView>(R.id.rvCategoryTariffs)) {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = order.categoryTariffAdapter
            }

            // True only when the stored sub-tariff belongs to this category; with no stored choice
            // the value is null, and the holder is hidden.
            if (tariff.tariffs.contains(order.selectedSubTariff.value?.selectedTariff)) {
                if (order.requireView()
                        .findViewById<RecyclerView>(R.id.rvCategoryTariffs)?.visibility != View.VISIBLE
                ) {
                    order.requireView().findViewById<TextView>(R.id.selectedTariffId)?.text = order.selectedSubTariff.value?.selectedTariff?.name
                    order.requireView().findViewById<LinearLayout>(R.id.selectedTariffHolder)?.visibility = View.VISIBLE
                    // With the list hidden, the chosen name is shown in the holder and the adapter
                    // is handed -200.
                    order.categoryTariffAdapter?.savePosition(-200)
                } else {
                    order.requireView().findViewById<LinearLayout>(R.id.selectedTariffHolder)?.visibility = View.GONE
                    // With the list visible, the holder is hidden and the stored
                    // categoryTariffPosition goes to the adapter, or -100 when there is none.
                    order.categoryTariffAdapter?.savePosition(order.selectedSubTariff.value?.categoryTariffPosition?:-100)
                }
                order.requireView().findViewById<Button>(R.id.buttonCreateOrder)?.text = order.getString(R.string.order_now)
                order.requireView().findViewById<Button>(R.id.buttonCreateOrder)?.isEnabled = true
            } else {
                order.requireView().findViewById<LinearLayout>(R.id.selectedTariffHolder)?.visibility = View.GONE
            }
            // Remembered here so that the check above can compare against it on the next
            // selection.
            lastSelectedTariff.element = tariff
        } else {
            // Plain tariff branch: the map scrolls again and the bottom sheet is locked, while
            // every category view is hidden.
            order.abstractMap?.setScrollGesturesEnabled(true)
            order.behavior?.isDraggable = false
            order.requireView().findViewById<Button>(R.id.buttonCreateOrder)?.isEnabled = true
            order.requireView().findViewById<RecyclerView>(R.id.rvCategoryTariffs)?.visibility = View.GONE
            order.requireView().findViewById<RelativeLayout>(R.id.bottomRootView)?.visibility = View.GONE
            order.requireView().findViewById<LinearLayout>(R.id.selectedTariffHolder)?.visibility = View.GONE
            order.requireView().findViewById<Button>(R.id.buttonCreateOrder)?.text = order.getString(R.string.order_now)
            order.selectTariff(tariff, false, position, predictedPrice)
            // Read after selectTariff, so the pin, first sheet part and express holder follow
            // whatever visibility the list has at that point.
            if (order.requireView().findViewById<RecyclerView>(R.id.rvCategoryTariffs)?.visibility == View.VISIBLE) {
                order.requireView().findViewById<FrameLayout>(R.id.pinHolder)?.visibility = View.GONE
                order.requireView().findViewById<LinearLayout>(R.id.firstBottomSheetPart)?.visibility = View.GONE
                order.requireView().findViewById<LinearLayout>(R.id.expressHolder)?.visibility = View.GONE
            } else {
                order.requireView().findViewById<FrameLayout>(R.id.pinHolder)?.visibility = View.VISIBLE
                order.requireView().findViewById<LinearLayout>(R.id.firstBottomSheetPart)?.visibility = View.VISIBLE
                order.requireView().findViewById<LinearLayout>(R.id.expressHolder)?.visibility = View.VISIBLE
            }
        }
        // Applies to both branches and overrides the button text set above.
        if (tariff.deliverySetting != null) {
            order.requireView().findViewById<Button>(R.id.buttonCreateOrder)?.text = order.getString(R.string.arrange_delivery)
        }
        // postValue delivers the selection to observers later on the main thread, not at once.
        order.adapterSelectedTariff.postValue(TariffAdapter.LastSelectedTariff(tariff, position))
        // Puts the row before the selected one at the top, so position 3 aligns row 2 with offset
        // 0. The cast throws if the list uses another layout manager.
        order.requireView().findViewById<RecyclerView>(R.id.recyclerViewTariffs).run {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position - 1, 0)
        }
    }
}
