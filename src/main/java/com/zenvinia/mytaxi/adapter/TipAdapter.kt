/*
 * Shows tips as selectable chips in a RecyclerView and highlights the row at selectedPosition only
 * when that tip is clickable. A tap notifies listener, moves the selection to the tapped row and
 * redraws every row. addTip inserts a new tip before the last entry and selects it.
 */
package com.zenvinia.mytaxi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenvinia.mytaxi.R
import app.tariff.Tip

import java.util.ArrayList

class TipAdapter(
    val tipList: ArrayList<Tip>,
    val listener: TipAdapterListener
) : RecyclerView.Adapter<TipAdapter.ItemHolder>() {

    var selectedPosition = 0

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.tip_item_layout,parent,false)
        return ItemHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val tip = tipList[position]

        holder.itemView.run {
            if(position == selectedPosition && tip.clickable){
                findViewById<TextView>(R.id.tipTitle)?.background = ContextCompat.getDrawable(holder.itemView.context,R.drawable.tip_amount_selected_background)
            }else{
                findViewById<TextView>(R.id.tipTitle)?.background = ContextCompat.getDrawable(holder.itemView.context,R.drawable.tip_amount_background)
            }

            findViewById<TextView>(R.id.tipTitle).text = tip.title
            findViewById<RelativeLayout>(R.id.tipHolder).setOnClickListener {
                listener.onItemClicked(tip,position)
                // The selection takes the holder's position at tap time, while listener received
                // the position captured when the row was bound.
                selectedPosition = holder.adapterPosition
                notifyDataSetChanged()
            }
        }
    }

    fun addTip(tip: Tip){
        // This needs a non-empty list. For example, with 4 tips the new one lands at index 3 and
        // selectedPosition becomes 3, while listener receives 4.
        tipList.add(tipList.size-1,tip)
        this.selectedPosition = tipList.size-2
        listener.onItemClicked(tip,tipList.size-1)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return tipList.size
    }
}
