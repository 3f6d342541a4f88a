/*
 * Binds a nullable list of smart destinations to RecyclerView rows and picks each row's icon and
 * title from its bookmarkType. Taps are reported through listener. The list and isInner are plain
 * fields set from outside, so whoever changes them must notify the adapter. When isInner is true,
 * rows get margin and transparent-edge changes by position; otherwise the frame background is made
 * transparent.
 */
package com.zenvinia.mytaxi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.SmartDestinationItemBinding
import com.zenvinia.mytaxi.model.SmartDestination

class SmartDestinationAdapter : RecyclerView.Adapter<ViewHolder>(), View.OnClickListener {

    var list: List<SmartDestination>? = null
    var isInner = false
    var listener: OnSmartDestinationClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SmartDestinationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no position is bound and the list!! calls below are
        // never reached.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isInner) {
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            // Only the last row gets a 30-pixel left margin. Other rows reset a non-zero margin to
            // 0 because a recycled view may still carry the last row's margin.
            if (position == list!!.size - 1) {
                layoutParams.leftMargin = 30
                holder.itemView.layoutParams = layoutParams
            } else if (layoutParams.leftMargin != 0) {
                layoutParams.leftMargin = 0
                holder.itemView.layoutParams = layoutParams
            }
        }

        holder.binding.let {
            val destination = list!![position]
            it.item = destination
            it.textView18.text = destination.title

            // home and work replace the title with a localized string, and other keeps the title
            // with a star. Any other value, including null, gets a clock icon.
            if ("home" == destination.bookmarkType) {
                it.icon.setImageResource(R.drawable.ic_smart_home)
                it.icon.visibility = View.VISIBLE
                it.textView18.text = holder.itemView.context.resources.getString(R.string.home)
            } else if ("work" == destination.bookmarkType) {
                it.icon.setImageResource(R.drawable.ic_smart_work)
                it.icon.visibility = View.VISIBLE
                it.textView18.text = holder.itemView.context.resources.getString(R.string.work)
            } else if ("other" == destination.bookmarkType) {
                it.icon.setImageResource(R.drawable.ic_smart_star)
                it.icon.visibility = View.VISIBLE
            } else {
                it.icon.setImageResource(R.drawable.ic_clock)
                it.icon.visibility = View.VISIBLE
            }

            it.root.setOnClickListener(this)
            // The tag carries the destination, so the one shared onClick can tell which row was
            // tapped.
            it.root.tag = destination
            if (isInner) {
                // The first and middle rows show both transparent edges, while the last row hides
                // the left one; a one-item list takes the position 0 branch.
                if (position == 0) {
                    it.leftTransparent.visibility = View.VISIBLE
                    it.rightTransparent.visibility = View.VISIBLE
                } else if (position == itemCount - 1) {
                    it.rightTransparent.visibility = View.VISIBLE
                    it.leftTransparent.visibility = View.GONE
                } else {
                    it.leftTransparent.visibility = View.VISIBLE
                    it.rightTransparent.visibility = View.VISIBLE
                }
            } else {
                it.frameLayout.setBackgroundColor(it.root.context.resources.getColor(R.color.transparent))
            }
        }
    }

    override fun onClick(v: View?) {
        listener?.onClick(v?.tag as SmartDestination)
    }

}
