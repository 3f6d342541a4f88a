/*
 * Shows smart destinations in a RecyclerView, with each row inflated from a data-binding layout
 * and given an icon and title chosen by bookmark type. The caller sets destinations, onItemClick
 * and isInner. While destinations is null the list is empty, but binding reads it with !!, so it
 * must not be set to null while rows are shown. isInner switches on per-position margins and end
 * images for an embedded strip; otherwise the overlay is made transparent.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseLayoutBinding
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.model.SmartDestination

class SmartDestinationAdapter :
    RecyclerView.Adapter<SmartDestinationAdapter.DestinationViewHolder>() {

    /**
     * A null list counts as empty because getItemCount returns 0.
     */
    var destinations: List<SmartDestination>? = null
    var onItemClick: ((SmartDestination) -> Unit)? = null
    /**
     * It is read only at bind time, so a change affects only rows bound afterwards.
     */
    var isInner: Boolean = false

    inner class DestinationViewHolder(
        var binding: BaseLayoutBinding
    ) : RecyclerView.ViewHolder(binding.bottomLayout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DestinationViewHolder {
        val binding = DataBindingUtil.inflate<BaseLayoutBinding>(
            LayoutInflater.from(parent.context),
            R.layout.smart_destination_item,
            parent,
            false
        )
        return DestinationViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return destinations?.size ?: 0
    }

    override fun onBindViewHolder(holder: DestinationViewHolder, position: Int) {
        val binding = holder.binding
        if (isInner) {
            val layoutParams =
                holder.itemView.layoutParams as RecyclerView.LayoutParams
            // Only the last row gets a 30-pixel left margin. Other rows are reset to 0 because a
            // recycled view keeps the margin from its previous position.
            if (position == destinations!!.lastIndex) {
                layoutParams.leftMargin = 30
                holder
                    .itemView
                    .apply { setLayoutParams(layoutParams) }
            } else {
                layoutParams.leftMargin = 0
                holder.itemView.layoutParams = layoutParams
            }
        }
        val currentDestination = destinations!![position]
        binding.executePendingBindings()
        // The destination's own title is set first and is then replaced by localized strings for
        // work and home. Other and unknown types keep it.
        binding.messageText.text = currentDestination.title
        when (currentDestination.bookmarkType) {
            "work" -> {
                binding.leftImage.setImageResource(R.drawable.ic_smart_work)
                binding.leftImage.visibility = View.VISIBLE
                binding.messageText.text = holder.itemView.context.resources.getString(R.string.work)
            }
            "home" -> {
                binding.leftImage.setImageResource(R.drawable.ic_smart_home)
                binding.leftImage.visibility = View.VISIBLE
                binding.messageText.text = holder.itemView.context.resources.getString(R.string.home)
            }
            "other" -> {
                binding.leftImage.setImageResource(R.drawable.ic_smart_star)
                binding.leftImage.visibility = View.VISIBLE
            }
            else -> {
                // Any bookmark type other than work, home or other gets the clock icon.
                binding.leftImage.setImageResource(R.drawable.ic_clock)
                binding.leftImage.visibility = View.VISIBLE
            }
        }
        if (isInner) {
            // For three items, position 2 hides centerImage and positions 0 and 1 show both
            // images. A single item is at position 0, so it shows both images as well.
            if (position != 0 && position == itemCount - 1) {
                binding.rightImage.visibility = View.VISIBLE
                binding.centerImage.visibility = View.GONE
            } else {
                binding.centerImage.visibility = View.VISIBLE
                binding.rightImage.visibility = View.VISIBLE
            }
        } else {
            binding.overlayLayout.setBackgroundColor(
                ContextCompat.getColor(
                    binding.bottomLayout.context,
                    R.color.transparent
                )
            )
        }
        val layout = binding.bottomLayout
        // The lambda captures this row's destination, and binding a recycled view again replaces
        // the listener.
        layout.setOnClickListener {
            onItemClick?.invoke(currentDestination)
        }
    }
}
