/*
 * Lists the user's saved cards in a RecyclerView, and each row shows the card number and a brand
 * icon chosen from its prefix. Tapping a row's card area passes that card and its bound position
 * to listener. The list is only read here, so whoever changes userCardList must also notify the
 * adapter.
 */
package com.zenvinia.mytaxi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.model.UserCard

import java.util.ArrayList

class TipCardsAdapter(
    val userCardList: ArrayList<UserCard>,
    val listener: SelectedCardListener
) : RecyclerView.Adapter<TipCardsAdapter.ItemHolder>() {

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.tip_card_item,parent,false)
        return ItemHolder(itemView)
    }

    override fun getItemCount(): Int {
        return userCardList.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val card = userCardList[position]

        holder.itemView.run {
            // The prefixes 8600 and 9860 each pick an icon. Any other prefix clears the image, so a
            // recycled row does not keep the previous card's icon.
            if(card.number.startsWith("8600")){
                findViewById<ImageView>(R.id.ivCard)?.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context,R.drawable.ic_show_uzcard))
            }else if(card.number.startsWith("9860")){
                findViewById<ImageView>(R.id.ivCard)?.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context,R.drawable.ic_show_humo))
            }else{
                findViewById<ImageView>(R.id.ivCard)?.setImageDrawable(null)
            }
            // The number is shown as stored, with no masking applied here.
            findViewById<TextView>(R.id.tvCardNumber)?.text = card.number

            // A new listener is set on each bind, so a recycled row reports the card it currently
            // shows.
            findViewById<RelativeLayout>(R.id.rlCard).setOnClickListener {
                listener.onItemClicked(card,position)
            }
        }
    }
}
