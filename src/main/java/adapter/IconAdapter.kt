/*
 * Shows a list of Icon values that is submitted once, at construction, and tracks the selection as
 * a single adapter position. A tap toggles the selection through setSelectedPosition, which
 * redraws the old and new rows so at most one is marked. It then reports the chosen icon, or null,
 * to the listener. Differ matches icons by alias.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.Icon

/**
 * The icon grid of the favourite icon sheet. One icon is selected at a time; tapping the
 * selected icon again clears the selection and the listener gets null.
 */
class IconAdapter(icons: List<Icon>) : ListAdapter<Icon, IconAdapter.ViewHolder>(Differ) {

    init {
        submitList(icons)
    }

    fun interface OnIconSelectedListener {
        fun onIconSelected(icon: Icon?)
    }

    private var listener: OnIconSelectedListener? = null
    /**
     * NO_POSITION means nothing is selected. The field holds a position rather than an icon, so a
     * later list that reorders icons would leave the mark on whichever icon lands there.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    fun setOnIconSelectedListener(listener: OnIconSelectedListener) {
        this.listener = listener
    }

    /**
     * The listener is not called from here, so callers can preselect silently. Moving from 2 to 5
     * redraws rows 2 and 5; clearing redraws only the old row.
     */
    fun setSelectedPosition(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        if (old != RecyclerView.NO_POSITION) notifyItemChanged(old)
        if (position != RecyclerView.NO_POSITION) notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_favorite_icon, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val icon = getItem(position)
        holder.image.setImageResource(icon.image)
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, because the row may have moved since
            // binding. NO_POSITION while the holder is leaving makes the tap do nothing.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            if (pos == selectedPosition) {
                setSelectedPosition(RecyclerView.NO_POSITION)
                listener?.onIconSelected(null)
            } else {
                setSelectedPosition(pos)
                listener?.onIconSelected(getItem(pos))
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivIcon)
    }

    private object Differ : DiffUtil.ItemCallback<Icon>() {
        override fun areItemsTheSame(oldItem: Icon, newItem: Icon) = oldItem.alias == newItem.alias
        override fun areContentsTheSame(oldItem: Icon, newItem: Icon) = oldItem == newItem
    }
}
