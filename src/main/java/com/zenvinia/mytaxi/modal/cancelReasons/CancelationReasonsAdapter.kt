/*
 * Displays cancellation reasons in a RecyclerView and tracks one selected reason. A row tap stores
 * that reason in selected and notifies the listener. The adapter does not refresh rows itself, so
 * the listener must trigger a rebind. On rebind, onBindViewHolder shows the check view only on the
 * row whose reason equals selected. Each row's icon comes from a drawable resource or, failing
 * that, from a URL loaded through Picasso.
 */
package com.zenvinia.mytaxi.modal.cancelReasons

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.zenvinia.mytaxi.R
import android.widget.ImageView
import android.widget.TextView

class CancelationReasonsAdapter(var context: Context, var listener: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only grows through addAll; nothing here removes entries.
     */
    private var reasons = ArrayList<CancelReason>()
    var picasso: Picasso = Picasso.get()
    /**
     * Null until a row is tapped. Matching uses data-class equality, so two reasons with identical
     * fields would both show the check.
     */
    var selected: CancelReason? = null

    interface OnItemClickListener {
        fun onItemClick(reason: CancelReason)
    }

    /**
     * New items are appended after the current ones. For example, with 6 items present, initLength
     * is 6 and the new items start at position 6.
     */
    fun addAll(reasons: ArrayList<CancelReason>) {
        val initLength = this.reasons.size
        this.reasons.addAll(reasons)
        notifyItemRangeChanged(initLength, this.reasons.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.cancel_reason_item, parent, false)
        return ViewHolderReason(view)
    }

    override fun getItemCount() = reasons.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val reason = reasons[position]
        if (holder is ViewHolderReason) {
            holder.bind(reason, picasso, listener)
        }

        // The click listener is set again on every bind, so it captures the reason at the row's
        // current position.
        holder.itemView.setOnClickListener {
            selected = reason
            listener.onItemClick(reason)
        }

        if (reason == selected) {
            holder.itemView.check.visibility = View.VISIBLE
        } else {
            holder.itemView.check.visibility = View.GONE
        }
    }

    class ViewHolderReason(var view: View) : RecyclerView.ViewHolder(view) {
        @SuppressLint("ResourceType")
        fun bind(reason: CancelReason, picasso: Picasso, listener: OnItemClickListener) {
            view.tvReasonTitle.text = reason.title
            // A nonzero resource id takes precedence; imageUrl is used only when resId is 0.
            if (reason.resId != 0) {
                view.ivReasonImage.setImageResource(reason.resId)
            } else if (reason.imageUrl != null) {
                picasso.load(reason.imageUrl).into(view.ivReasonImage)
            }
            if (reason.isAction) {
                view.tvReasonTitle.setTypeface(null, Typeface.BOLD)
            }
        }
    }
}

// The views of R.layout.cancel_reason_item, as the removed Kotlin synthetics named them.
private val View.check: View get() = findViewById(R.id.check)
/**
 * Each access runs findViewById again on the row view; nothing is cached.
 */
private val View.tvReasonTitle: TextView get() = findViewById(R.id.tvReasonTitle)
private val View.ivReasonImage: ImageView get() = findViewById(R.id.ivReasonImage)
