package address

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point

/**
 * The route points of the order being edited, one row each: a tap asks to replace the point, the
 * remove button asks to drop it, and pressing the handle starts dragging the row to a new place.
 * Callbacks get the row's position.
 */
class AddressAdapter : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {

    private var points: List<Point> = emptyList()
    var onRemoveClick: ((Int) -> Unit)? = null
    var onItemClick: ((Int) -> Unit)? = null
    var itemTouchHelper: ItemTouchHelper? = null

    /**
     * The list is kept as given, not copied, and every row is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: List<Point>) {
        points = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder =
        AddressViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.address_point_item, parent, false)
        )

    override fun getItemCount() = points.size

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.bind(points[position])
    }

    inner class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: View = view.findViewById(R.id.container)
        private val addressText: TextView = view.findViewById(R.id.addressText)
        private val removeButton: View = view.findViewById(R.id.removeButton)
        private val dragHandle: View = view.findViewById(R.id.dragHandle)

        @SuppressLint("ClickableViewAccessibility")
        fun bind(point: Point) {
            addressText.text = point.address
            container.setOnClickListener { onItemClick?.invoke(adapterPosition) }
            removeButton.setOnClickListener { onRemoveClick?.invoke(adapterPosition) }
            dragHandle.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    itemTouchHelper?.startDrag(this)
                }
                false
            }
        }
    }
}
