/*
 * Shows a user's payment cards in a RecyclerView, with each card's own viewType picking one of
 * three row kinds: success, fail or error. getItemViewType and onCreateViewHolder turn that value
 * into a layout and holder, and onBindViewHolder casts the holder back using the same value.
 * Selection is stored on each UserCard's isSelected flag. It changes through clearSelected,
 * setSelectedById or a tap on a success row, and the check mark shows only while hasDebt is false.
 * Taps go out through CardsAdapterCallback, and the list changes through updateCards and
 * removeCardById.
 */
package com.zenvinia.mytaxi.activity.payment.adapters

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

class CardsAdapter(
    var callback: CardsAdapterCallback,
    isDebtActivity: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by setUiSelected at bind and click time. While true, selected cards show no check mark.
     * Changing it does not refresh rows that are already bound.
     */
    var hasDebt = false
    /**
     * Backing list for every position used in the notify calls. updateCards copies items into this
     * same instance rather than keeping the caller's list.
     */
    var cards: ArrayList<UserCard> = ArrayList()
    /**
     * When false, tapping a success row still clears the old selection and reports the click, but
     * marks no card as selected.
     */
    var selectable = true
    var isDebtActivitySelected = false
    var isVisited = true

    init {
        isDebtActivitySelected = isDebtActivity
    }

    /**
     * These values are compared with UserCard.viewType, so each card must carry one of them to get
     * a matching row.
     */
    companion object {
        const val VIEW_TYPE_SUCCESS = 1
        const val VIEW_TYPE_FAIL = 2
        const val VIEW_TYPE_ERROR = 3
    }

    /**
     * Any viewType other than the three constants falls back to a success row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ERROR -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_recycler_error_item, parent, false)
                ViewErrorViewHolder(view)
            }
            VIEW_TYPE_FAIL -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_recycler_fail_item, parent, false)
                ViewFailViewHolder(view)
            }
            VIEW_TYPE_SUCCESS -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_recycler_success_item, parent, false)
                ViewSuccessViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_recycler_success_item, parent, false)
                ViewSuccessViewHolder(view)
            }
        }
    }

    /**
     * The casts hold because getItemViewType returns this same viewType, so onCreateViewHolder
     * built the matching holder class. For a viewType outside the three constants, no branch runs
     * and the row is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (cards[position].viewType) {
            VIEW_TYPE_ERROR -> (holder as ViewErrorViewHolder).bindCard(cards[position])
            VIEW_TYPE_FAIL -> (holder as ViewFailViewHolder).bindCard(cards[position])
            VIEW_TYPE_SUCCESS -> (holder as ViewSuccessViewHolder).bindCard(cards[position])
        }
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun getItemViewType(position: Int): Int {
        return cards[position].viewType
    }

    /**
     * Old rows are reported removed before the list is cleared, then the new ones are reported
     * inserted. For example, with 3 old and 2 new cards, positions 0 to 2 are removed and then 0
     * to 1 are inserted.
     */
    fun updateCards(cards: ArrayList<UserCard>) {
        if (itemCount > 0) notifyItemRangeRemoved(0, this.cards.size)
        this.cards.clear()
        this.cards.addAll(cards)
        notifyItemRangeInserted(0, cards.size)
    }

    /**
     * Scans the whole list, so if several cards share the id, pos ends at the last match. With no
     * match, pos stays -1 and nothing is removed.
     */
    fun removeCardById(cardId: Int) {
        var pos: Int = -1
        for (card: UserCard in cards) {
            if (card.id == cardId) {
                pos = cards.indexOf(card)
            }
        }
        if (pos != -1) {
            deleteItem(pos)
        }
    }

    /**
     * The removal happens first and then is notified at the same index, so RecyclerView's
     * positions stay in step with cards.
     */
    private fun deleteItem(position: Int) {
        cards.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Marks every card whose id matches, then rebinds all rows so each check mark follows its
     * card's isSelected flag.
     */
    fun setSelectedById(cardId: Int) {
        clearSelected()
        for (card: UserCard in cards) {
            if (card.id == cardId) {
                card.isSelected = true
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Only rows that were selected are notified. Each one's position is found with indexOf.
     */
    fun clearSelected() {
        for (card: UserCard in cards) {
            if (card.isSelected) {
                card.isSelected = false
                notifyItemChanged(cards.indexOf(card))
            }
        }
    }


    /**
     * Row for a card in the error state. A tap hands the bound card to onCardErrorClicked.
     */
    inner class ViewErrorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvCart: TextView = view.findViewById(R.id.tvCardNumberError)
        var btnCardError: RelativeLayout = view.findViewById(R.id.rlErrorCard)
        var errorCard: ImageView = view.findViewById(R.id.ivErrorCard)


        /**
         * Picks the icon from the same number prefixes as the success row. Any other number clears
         * the icon, so a recycled row drops the previous card's image.
         */
        fun bindCard(card: UserCard) {
            tvCart.text = card.number
            card.number.let {
                if (it.startsWith("8600")) {
                    errorCard.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context, R.drawable.ic_show_uzcard
                        )
                    )
                } else if (it.startsWith("9860")) {
                    errorCard.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context, R.drawable.ic_show_humo
                        )
                    )
                } else {
                    errorCard.setImageDrawable(null)
                }
            }

            btnCardError.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    callback.onCardErrorClicked(card)
                }
            })
        }
    }

    /**
     * Row for a card in the failed state. A tap calls onCardFailClicked without passing any card.
     */
    inner class ViewFailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvCart: TextView = view.findViewById(R.id.tvCardNumberFail)
        var btnFailedCard: RelativeLayout = view.findViewById(R.id.rlFailedCard)
        var ivFailedCard: ImageView = view.findViewById(R.id.ivFailedCard)


        fun bindCard(card: UserCard) {
            tvCart.text = card.number

            card.number.let {
                if (it.startsWith("8600")) {
                    ivFailedCard.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context, R.drawable.ic_show_uzcard
                        )
                    )
                } else if (it.startsWith("9860")) {
                    ivFailedCard.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context, R.drawable.ic_show_humo
                        )
                    )
                } else {
                    ivFailedCard.setImageDrawable(null)
                }
            }

            btnFailedCard.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    callback.onCardFailClicked()
                }
            })
        }
    }

    /**
     * Selectable row. The check mark reflects the card's isSelected flag together with the
     * adapter's hasDebt.
     */
    inner class ViewSuccessViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvCart: TextView = view.findViewById(R.id.tvCardNumberSuccess)
        var ivSelectorAccepted: ImageView = view.findViewById(R.id.ivSelectorAcceptedSuccess)
        var ivCardSuccess: ImageView = view.findViewById(R.id.ivCardSuccess)
        var cardHolder: RelativeLayout = view.findViewById(R.id.rlCard)

        fun bindCard(card: UserCard) {
            tvCart.text = card.number
            // The card number prefix tells the card system: 8600 for UzCard, 9860 for Humo
            card.number.let { cardNumber ->
                if (cardNumber.startsWith("8600")) {
                    ivCardSuccess.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context, R.drawable.ic_show_uzcard
                        )
                    )
                } else if (cardNumber.startsWith("9860")) {
                    ivCardSuccess.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context, R.drawable.ic_show_humo
                        )
                    )
                } else {
                    ivCardSuccess.setImageDrawable(null)
                }
            }
            setUiSelected(card.isSelected)

            // The card is looked up by adapterPosition when the tap happens, not taken from
            // bindCard. clearSelected runs first so at most one card ends up marked, and the
            // callback receives the card before it is marked selected.
            cardHolder.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    clearSelected()
                    callback.onCardClicked(cards[adapterPosition])
                    if (selectable) {
                        cards[adapterPosition].isSelected = true
                        setUiSelected(true)
                    }

                }
            })
            // Returning true consumes the long press, so the click listener is not triggered for
            // it.
            cardHolder.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View?): Boolean {
                    callback.onCardLongClicked(cards[adapterPosition], adapterPosition)
                    return true
                }
            })
        }

        /**
         * INVISIBLE rather than GONE keeps the mark's space in the layout, so the row does not
         * shift when selection changes.
         */
        fun setUiSelected(selected: Boolean) {
            ivSelectorAccepted.visibility =
                if (selected && !hasDebt) View.VISIBLE else View.INVISIBLE
        }


    }


    /**
     * Implemented by the screen that hosts the list. The adapter calls it only from the row click
     * listeners.
     */
    interface CardsAdapterCallback {
        fun onCardClicked(card: UserCard)
        fun onCardLongClicked(card: UserCard, position: Int)
        fun onCardErrorClicked(card: UserCard)
        fun onCardFailClicked()
    }
}
