/*
 * Shows tariffs as selectable rows with a name, an ETA, a price and a car image. updateTariffs
 * sorts the incoming tariffs by sort and marks the last selected one; otherwise it selects the
 * first row and reports it through onTariffSelected. setPredictions supplies per-tariff predicted
 * costs, which replace the price text when rows are bound. A tap on a category row hands its child
 * tariffs to onTariffDetailClicked, and any other tap goes through selectItem. selectItem and
 * updateTariffs keep selectedItem and the items' isSelected flags in step and then redraw the
 * list.
 */
package com.zenvinia.mytaxi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.api.PredictionTariffsResult
import com.zenvinia.mytaxi.databinding.TariffItemBinding
import app.tariff.TariffConfig
import uz.mytaxi.core.model.Tariff
import utils.formatPrice
import util.roundPrice
import app.decor.ProfileItemViewHolder

class TariffAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onTariffDetailClicked = { _: Tariff, _: List<Tariff> -> }
    var onTariffCategoryExpanded = {}
    /**
     * The callback is given the tariff, its position, the predicted cost (null without a matching
     * prediction) and the position again.
     */
    var onTariffSelected = { _: Tariff, _: Int, _: Int?, _: Int? -> }

    var items = arrayListOf<SelectableTariffItem>()
    /**
     * Null until setPredictions is called; entries are matched to rows by tariffId.
     */
    var predictions: List<PredictionTariffsResult>? = null
    internal var predictionsLoaded: Boolean = false

    var selectedItem: SelectableTariffItem? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tariff_item, parent, false)
        return ProfileItemViewHolder(TariffItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProfileItemViewHolder).apply {
            val item = items[position]
            var prediction: PredictionTariffsResult? = null

            // Takes the first prediction with this row's tariff id; with no match, prediction
            // stays null and the plain price is kept.
            predictions?.let {
                val list = arrayListOf<PredictionTariffsResult>()
                val  filtered = it.filter { p -> p.tariffId == item.tariff.id }
                list.addAll(filtered)
                if (list.size > 0) prediction = list[0]
            }

            binding.apply {
                tvTariffName.text = item.tariff.name
                val amount = roundPrice(item.tariff.totalPrice.toInt())
                // A null ETA shows the null_value string; otherwise the minutes are put into
                // minute_format.
                if (item.tariff.eta == null)
                    tvEta.text = itemView.context.getString(R.string.null_value)
                else
                    tvEta.text = itemView.context.getString(R.string.minute_format, item.tariff.eta)
                // A surge price shows the icon and the fixed surge colour; otherwise the icon is
                // gone and a colour state list is used. Both branches format the same rounded
                // amount.
                if (item.tariff.isSurgePrice) {
                    ivPriceIcon.visibility = View.VISIBLE
                    tvPrice.apply {
                        setTextColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.surgeColor
                            )
                        )
                        text = itemView.context.getString(R.string.tariff_price_text_surged, amount.formatPrice())
                    }
                } else {
                    ivPriceIcon.visibility = View.GONE
                    tvPrice.apply {
                        setTextColor(
                            ContextCompat.getColorStateList(
                                binding.root.context,
                                R.color.tariff_text_selector
                            )
                        )
                        text = itemView.context.getString(R.string.tariff_price_text_surged, amount.formatPrice())
                    }
                }

                // A matching prediction overwrites the price text set above, using the fixed or
                // the non-fixed template; a null cost is passed through as null.
                prediction?.let { current ->
                    tvPrice.apply {
                        if (current.isFixed) {
                            text = itemView.context.getString(R.string.tariff_price_text_predicted_fixed, current.cost?.formatPrice())
                        } else {
                            text = itemView.context.getString(R.string.tariff_price_text_predicted, current.cost?.formatPrice())
                        }
                    }
                }
                // These values are reset on every bind because holders are recycled;
                // item.isSelected is then handed to applyState.
                tariffItemContainer.alpha = 0.6f
                root.isSelected = false
                ivTariffImage.load(item.tariff.carImage)
                applyState(item.isSelected)

                // The position is captured at bind time, so it stays correct only because every
                // list change calls notifyDataSetChanged. A category whose tariffs list is null
                // ignores the tap.
                itemView.setOnClickListener {
                    if (item.tariff.category)
                        item.tariff.tariffs?.let { onTariffDetailClicked(item.tariff, it) }
                    else
                        selectItem(item, position, prediction)
                }
            }
        }
    }

    /**
     * True only when the selected item is a category whose child list contains the config's
     * tariff; no selection or a null child list gives false.
     */
    fun hasSelectedChild(config: TariffConfig?): Boolean =
        selectedItem?.tariff?.let { it.category && it.tariffs?.contains(config?.tariff) ?: false } ?: false

    private fun selectItem(item: SelectableTariffItem, pos: Int, prediction: PredictionTariffsResult?) {
        // The old flag is cleared first. onEach then sets every row's flag by id match, so each
        // row sharing the tapped id is selected and selectedItem ends on the last of them.
        if (selectedItem != null)
            selectedItem!!.isSelected = false

        items.onEach {
            it.isSelected = it.tariff.id == item.tariff.id
            if (it.isSelected)
                selectedItem = it
        }

        // Example: a tap on row 3 whose prediction cost is 15000 calls onTariffSelected(tariff, 3,
        // 15000, 3).
        onTariffSelected(item.tariff, pos, prediction?.cost, pos)

        notifyDataSetChanged()
    }

    fun updateTariffs(tariffs: List<Tariff>, lastSelectedTariff: LastSelectedTariff?) {
        // This is read before items are rebuilt, and is null when there are no predictions.
        val firstPrediction = predictions?.takeIf { it.isNotEmpty() }?.get(0)

        items.clear()
        // Rows are ordered ascending by sort; sortedWith is stable, so ties keep their input
        // order.
        tariffs.sortedWith(TariffSortComparator()).mapTo(items) {
            SelectableTariffItem(
                tariff = it,
                isSelected = it.id == lastSelectedTariff?.tariff?.id
            )
        }

        // Marks the first row with the remembered tariff's id, which the mapping above has already
        // flagged.
        lastSelectedTariff?.run {
            items.firstOrNull { it.tariff.id == lastSelectedTariff.tariff.id }?.isSelected = true
        }

        val selectedTariff = items.firstOrNull { it.isSelected }

        // When nothing matches, selectedItem is left as it was, unless the fallback below replaces
        // it.
        if (selectedTariff != null) {
            selectedItem = selectedTariff
        }

        // Fallback: the first sorted row is selected and reported at position 0 with its
        // prediction cost. A restored selection does not fire the callback.
        if (selectedTariff == null && items.size != 0) {
            items[0].isSelected = true
            selectedItem = items[0]

            selectedItem?.tariff?.let {
                onTariffSelected(
                    it,
                    0,
                    predictions?.firstOrNull { p -> p.tariffId == it.id }?.cost,
                    0
                )
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    data class SelectableTariffItem(
        var tariff: Tariff,
        var isSelected: Boolean
    )

    data class LastSelectedTariff(var tariff: Tariff, var position: Int)

    /**
     * Rebinds all rows, so each price text picks up its predicted cost.
     */
    fun setPredictions(predictions: ArrayList<PredictionTariffsResult>?) {
        this.predictions = predictions

        notifyDataSetChanged()
    }

    fun setPredictionsLoaded(loaded: Boolean) {
        predictionsLoaded = loaded
    }

    /** Set while the delivery tariff has been picked from the screen's delivery tab. */
    var deliverySelected = false

    /** Selects the row at position, as a tap on it would; a position past the list does nothing. */
    fun selectPosition(position: Int) {
        // getOrNull also returns null for a negative position, so that does nothing as well.
        val item = items.getOrNull(position) ?: return
        selectItem(item, position, predictions?.firstOrNull { it.tariffId == item.tariff.id })
    }

    class TariffSortComparator : Comparator<Tariff> {
        override fun compare(a: Tariff, b: Tariff): Int {
            // compareValues orders by the natural order of sort, smallest first.
            return compareValues(a.sort, b.sort)
        }
    }
}
