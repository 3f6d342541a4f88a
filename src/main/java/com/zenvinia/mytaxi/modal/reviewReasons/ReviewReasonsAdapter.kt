/*
 * Shows ReviewReason rows through data binding and tracks one selected reason. Tapping a row
 * stores it in selected, posts its id to selectedReasonId and calls the listener. Each bind shows
 * the check icon only on the row equal to selected. Items are only ever appended through addAll.
 */
package com.zenvinia.mytaxi.modal.reviewReasons

import android.content.Context
import android.graphics.Typeface
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.ReviewReasonItemBinding

class ReviewReasonsAdapter(var context: Context, var listener: OnItemClickListener) : RecyclerView.Adapter<ReviewReasonsAdapter.ViewHolderReason>() {
    private val reviews = ArrayList<ReviewReason>()
    /**
     * Compared with == in onBindViewHolder, so any reason equal in title, id and isAction counts
     * as selected.
     */
    var selected:ReviewReason? = null
    /**
     * Fed by postValue, so observers receive the id later on the main thread and may see only the
     * last of several quick taps.
     */
    val selectedReasonId = MutableLiveData<Int>()

    fun addAll(reasons: ArrayList<ReviewReason>) {
        // Position of the first appended reason, e.g. 3 when three rows already exist.
        val lastItem = reviews.size
        reviews.addAll(reasons)
        notifyItemRangeChanged(lastItem, reviews.size)
    }

    interface OnItemClickListener {
        fun onItemClick(reason: ReviewReason)
    }

    class ViewHolderReason(var view: ReviewReasonItemBinding) : RecyclerView.ViewHolder(view.root) {
        @SuppressLint("ResourceType") fun bind(reason: ReviewReason, listener: OnItemClickListener) {
            view.setData(reason)
            // Applies the binding now rather than on the next frame, so a reused row shows its new
            // reason at once.
            view.executePendingBindings()
            if (reason.isAction){
                view.tvReviewTitle.setTypeface(null, Typeface.BOLD)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderReason {
        val binding: ReviewReasonItemBinding = ReviewReasonItemBinding
                .inflate(LayoutInflater.from(parent.context),parent, false)
        return ViewHolderReason(binding)
    }

    override fun getItemCount(): Int {
        return reviews.size
    }

    override fun onBindViewHolder(holder: ViewHolderReason, position: Int) {
        val review: ReviewReason = reviews[position]
        holder.bind(review, listener)
        // Set again on every bind so the captured review matches the row's current item.
        holder.itemView.setOnClickListener {
            selected = review
            selectedReasonId.postValue(selected!!.id)
            listener.onItemClick(review)
        }
        if (review == selected){
            holder.itemView.findViewById<ImageView>(R.id.check).visibility = View.VISIBLE
        }else{
            holder.itemView.findViewById<ImageView>(R.id.check).visibility = View.GONE
        }
    }
}
