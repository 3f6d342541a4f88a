/*
 * Reacts to a tap on a tariff row by comparing the tapped item with the adapter's selectedItem. A
 * match runs one of the adapter's expand or detail callbacks. Any other tariff clears the old
 * selection, marks the new one and reports it through onTariffSelected. The adapter's items,
 * selectedItem and predictionsLoaded are changed in place.
 */
package app.ui

import android.view.View
import app.decor.ProfileItemViewHolder
import com.zenvinia.mytaxi.adapter.TariffAdapter
import com.zenvinia.mytaxi.api.PredictionTariffsResult

/**
 * Handles a click on a tariff: a second click on the selected tariff opens its
 * category or details, a click on another tariff moves the selection to it.
 */
class TariffClickListener(
    val tariff: TariffAdapter.SelectableTariffItem,
    val adapter: TariffAdapter,
    val holder: ProfileItemViewHolder,
    val position: Int,
    val tariffPrice: kotlin.jvm.internal.Ref.ObjectRef<PredictionTariffsResult>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = adapter
        val tariff = tariff
        val holder = holder
        val position = position
        val tariffPrice = tariffPrice
        if (tariff == adapter.selectedItem) {
            if (tariff.tariff.category) {
                adapter.onTariffCategoryExpanded()
            } else {
                adapter.onTariffDetailClicked.invoke(
                    tariff.tariff, adapter.items.map { it.tariff }
                )
            }
        } else {
            val oldSelected = adapter.selectedItem
            // The old selection is cleared only if it is still in items, because indexOf returns
            // -1 once it has been removed.
            if (oldSelected != null && adapter.items.indexOf(oldSelected) != -1) {
                adapter.items[adapter.items.indexOf(oldSelected)].isSelected = false
                adapter.notifyItemChanged(adapter.items.indexOf(oldSelected))
                // If the old tariff had a delivery setting and predictions were loaded, the whole
                // list is redrawn and the flag is reset.
                if (oldSelected.tariff.deliverySetting != null && adapter.predictionsLoaded) {
                    adapter.notifyDataSetChanged()
                    adapter.predictionsLoaded = false
                }
            }
            adapter.selectedItem = tariff
            adapter.items[adapter.items.indexOf(tariff)].isSelected = true
            holder.applyState(true)
            // The report passes the tariff, the position captured at bind time, the predicted cost
            // (null when no prediction is held) and the number of items.
            adapter.onTariffSelected.invoke(
                tariff.tariff,
                position,
                tariffPrice.element?.cost,
                adapter.items.size
            )
        }
    }
}
