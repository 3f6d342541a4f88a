/*
 * Shows address results in a RecyclerView as four row kinds: recent, regular, expandable parent
 * and child. getItemViewType maps each Address subtype in items to a type constant,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * holder back and fills in the title and distance text. Taps on recent, regular and child rows go
 * through each holder's click listener to onSelectListener with that row's CandidatesItem, while
 * parent rows pass clicks to an ActionClickListener. Child rows are spliced in or out just after a
 * parent's position with insertItems and removeItems, which pair each list change with a
 * notification.
 */
package app.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem
import formatting.formatDistance
import formatting.joinDistanceAndAddress

/**
 * Holders are typed as the RecyclerView.ViewHolder base, so binding depends on getItemViewType and
 * onCreateViewHolder agreeing on which holder class each Address subtype gets.
 */
class AddressListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An index in this list equals the adapter position, and the mutators below pair each change
     * with a notify call so RecyclerView's cached positions stay valid.
     */
    internal val items = ArrayList<Address>()
    internal var onItemClickListener: ((CandidatesItem) -> Unit)? = null
    internal var onDeleteListener: ((CandidatesItem) -> Unit)? = null
    internal var onItemCheckedListener: ((Int, Boolean, CandidatesItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so the else branch throws only for a value outside
        // the four constants.
        return when (viewType) {
            TYPE_RECENT -> RecentlyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.group_address_recently, parent, false)
            )
            TYPE_REGULAR -> AddressViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.group_address_item, parent, false)
            )
            TYPE_PARENT -> ExpandableViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.group_address_expandable_item, parent, false)
            )
            TYPE_CHILD -> ChildViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.group_address_child_item, parent, false)
            )
            else -> throw IllegalArgumentException("Invalid type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is Address.AddressRecently -> {
                // The cast holds because getItemViewType gave this position TYPE_RECENT, and a
                // mismatch would throw ClassCastException; recent rows show the formatted address
                // alone, with no distance.
                with(holder as RecentlyViewHolder) {
                    titleView.text = item.address.trim()
                    distanceView.text = item.formattedAddress.trim()
                }
            }

            is Address.AddressRegular -> {
                with(holder as AddressViewHolder) {
                    titleView.text = item.address.trim()
                    distanceView.text =
                        joinDistanceAndAddress(formatDistance(item.distance), item.formattedAddress.trim())
                }
            }

            is Address.AddressParent -> {
                with(holder as ExpandableViewHolder) {
                    titleView.text = item.address.trim()
                    // Expanded parents turn the chevron to 270 degrees and collapsed ones to 90,
                    // replacing whatever angle the holder's init or a recycled row left.
                    chevronView.rotation = if (item.isExpanded) 270f else 90f
                    distanceView.text =
                        joinDistanceAndAddress(formatDistance(item.distance), item.formattedAddress.trim())
                }
            }

            is Address.AddressChild -> {
                with(holder as ChildViewHolder) {
                    titleView.text = item.address.trim()
                    distanceView.text =
                        joinDistanceAndAddress(formatDistance(item.distance), item.formattedAddress.trim())

                }
            }
        }
    }

    fun setOnItemClickListener(listener: (CandidatesItem) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnItemCheckedListener(listener: (Int, Boolean, CandidatesItem) -> Unit) {
        onItemCheckedListener = listener
    }

    fun setOnSelectListener(listener: (CandidatesItem) -> Unit) {
        onSelectListener = listener
    }

    /**
     * Called with the CandidatesItem of a tapped recent, regular or child row; while it is null,
     * those taps do nothing.
     */
    internal var onSelectListener: ((CandidatesItem) -> Unit)? = null

    fun setOnDeleteListener(listener: (CandidatesItem) -> Unit) {
        onDeleteListener = listener
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it compiles only while these four classes are all of
        // Address's subtypes.
        return when (items[position]) {
            is Address.AddressRecently -> TYPE_RECENT
            is Address.AddressRegular -> TYPE_REGULAR
            is Address.AddressParent -> TYPE_PARENT
            is Address.AddressChild -> TYPE_CHILD
        }
    }


    inner class RecentlyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.addressTitle)
        val distanceView: TextView = itemView.findViewById(R.id.distanceToAddress)


        init {
            view.setOnClickListener {
                // adapterPosition is NO_POSITION when the row's item was removed or is not yet
                // laid out, so the check keeps items from being read at -1.
                if (adapterPosition != RecyclerView.NO_POSITION) onSelectListener?.invoke(items[adapterPosition].candidatesItem)
            }
        }
    }

    inner class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.addressTitle)
        val distanceView: TextView = itemView.findViewById(R.id.distanceToAddress)


        init {
            view.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onSelectListener?.invoke(items[adapterPosition].candidatesItem)
            }
        }
    }

    inner class ExpandableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.addressTitle)
        val distanceView: TextView = itemView.findViewById(R.id.distanceToAddress)
        val chevronView: ImageView = itemView.findViewById(R.id.chevron_child)

        init {
            // Kind 1 toggles the bound AddressParent's isExpanded and writes the new state here.
            val isSelect = kotlin.jvm.internal.Ref.BooleanRef()
            // Sets a first chevron angle from the view tag; onBindViewHolder overwrites it from
            // the item's isExpanded on every bind.
            if (chevronView.tag == "collapsed") chevronView.rotation = 90f
            else chevronView.rotation = 270f
            // Each click toggles the group's expanded state
            val toggle = app.ui.ActionClickListener(this@AddressListAdapter, this, isSelect, 1)
            view.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) toggle.onClick(it) }
        }
    }

    inner class ChildViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.addressTitle)
        val distanceView: TextView = itemView.findViewById(R.id.distanceToAddress)
        init {
            view.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onSelectListener?.invoke(items[adapterPosition].candidatesItem)
            }
        }
    }
    fun insertItems(position: Int, items: ArrayList<Address>) {
        // Children go right after the parent: for a parent at 3 and two items they land at 4 and
        // 5, and RecyclerView is told of the range starting at 4 with count 2.
        this.items.addAll(position + 1, items)
        notifyItemRangeInserted(position + 1, items.size)
    }

    fun removeItems(position: Int, items: ArrayList<Address>) {
        // Only items.size is used, not the contents: with 6 rows, a parent at 3 and two items, the
        // end index 6 fits, so rows 4 and 5 are cleared, while an end past the list skips the
        // removal without notice.
        if (position + items.size + 1 <= this.items.size && position + items.size + 1 >= 0) {
            this.items.subList(position + 1, position + items.size + 1).clear()
            notifyItemRangeRemoved(position + 1, items.size)
        }
    }

    fun setItems(data: List<Address>) {
        items.clear()
        items.addAll(data)
        // A full refresh rebinds every visible row and runs no item animations.
        notifyDataSetChanged()
    }

    companion object {
        /**
         * The values only need to be distinct, since they just link getItemViewType to
         * onCreateViewHolder.
         */
        private const val TYPE_RECENT = 1
        private const val TYPE_REGULAR = 2
        private const val TYPE_PARENT = 3
        private const val TYPE_CHILD = 4
    }
}
