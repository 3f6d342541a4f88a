/*
 * Lists the tariffs of one category as rows with a title, a description and a tick icon.
 * bindTariffList swaps in a new list and stored selection, then redraws every row. Each bind
 * decides the tick from selectedPosition first, then unsetPosition with the stored selection's
 * tariff id. Each bind also attaches an AdapterClickListener built from this adapter, the holder,
 * the item and 0.
 */
package com.zenvinia.mytaxi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvinia.mytaxi.databinding.CategoryTariffItemBinding
import app.tariff.TariffConfig
import app.ui.AdapterClickListener
import uz.mytaxi.core.model.Tariff

class CategoryTariffAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced on every bindTariffList call and read only for a row whose position equals
     * unsetPosition.
     */
    private var selection: TariffConfig? = null
    var unsetPosition = -200
    var tariffs = arrayListOf<Tariff>()
    /**
     * -1 matches no row, because adapter positions start at 0, so by default no row is ticked
     * through this value.
     */
    var selectedPosition = -1

    var onItemClick: (Tariff, Int, Boolean) -> Unit = { _, _, _ -> }

    /** Shows a category's tariffs, with the stored selection whose tick the rows compare against. */
    fun bindTariffList(tariffs: ArrayList<Tariff>, selection: TariffConfig?) {
        this.tariffs = tariffs
        this.selection = selection
        // Rebinds every row, so the ticks are worked out again against the new selection.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CategoryTariffViewHolder.
        val myHolder = holder as CategoryTariffViewHolder
        val item = this.tariffs[position]

        // Example: with selectedPosition 2, row 2 shows the tick; any other row is hidden unless
        // its position equals unsetPosition, in which case the stored selection decides.
        if ((myHolder.adapterPosition != selectedPosition)) {
           if (myHolder.adapterPosition == unsetPosition) {
               val current = selection
               // Without a selection the id is compared against -100
               if (item.id == (if (current != null) current.tariff?.id else -100L))
                   myHolder.binding.ivSelectedTariff.visibility = View.VISIBLE
               else
                   myHolder.binding.ivSelectedTariff.visibility = View.INVISIBLE
           }
           else
                myHolder.binding.ivSelectedTariff.visibility = View.INVISIBLE
        } else
            myHolder.binding.ivSelectedTariff.visibility = View.VISIBLE

        myHolder.binding.categoryTariffTitle.text = item.name
        myHolder.binding.categoryTariffDescription.text = item.description

        // A tap selects the row (true) or, on the selected row, clears the selection (false).
        myHolder.binding.root.setOnClickListener(AdapterClickListener(this, myHolder, item, 0))
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryTariffViewHolder(
            CategoryTariffItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return tariffs.size
    }

    inner class CategoryTariffViewHolder(
        internal val binding: CategoryTariffItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
