/*
 * Turns each FavoriteItem into an icon, a title and an optional details line through
 * ViewHolder.bind, and connects the row's tap to onItemClick. Differ lets ListAdapter match rows
 * across submitted lists. Home, Work and AddNew each count as a single slot, and saved addresses
 * are matched by alias.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvinia.mytaxi.R

/** The favourites list: home, work, the saved addresses and the add row; a tap goes to [onItemClick]. */
class FavoritesAdapter : ListAdapter<FavoriteItem, FavoritesAdapter.ViewHolder>(Differ) {

    fun interface OnItemClickListener {
        fun onItemClick(item: FavoriteItem)
    }

    /**
     * A null listener means taps do nothing. The listener is read when the tap happens, so one set
     * after binding still receives taps.
     */
    var onItemClick: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_favorite, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        // Home and Work show their id as the details line, or the not-set text while the id is
        // null. AddNew passes null details, so bind hides that line.
        when (item) {
            is FavoriteItem.Home -> holder.bind(R.drawable.ic_home, context.getString(R.string.home),
                item.id ?: context.getString(R.string.favorite_not_set))
            is FavoriteItem.Work -> holder.bind(R.drawable.ic_work, context.getString(R.string.work),
                item.id ?: context.getString(R.string.favorite_not_set))
            is FavoriteItem.Address -> holder.bind(iconOf(item.alias), item.title, item.details)
            is FavoriteItem.AddNew -> holder.bind(R.drawable.ic_add_btn, context.getString(R.string.favorite_add), null)
        }
        // The lambda captures the item bound to this row, so the listener receives what the row
        // shows, not whatever sits at the position later.
        holder.itemView.setOnClickListener { onItemClick?.onItemClick(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.ivFavoriteIcon)
        private val title: TextView = view.findViewById(R.id.tvFavoriteTitle)
        private val details: TextView = view.findViewById(R.id.tvFavoriteDetails)

        fun bind(iconRes: Int, titleText: String?, detailsText: String?) {
            icon.setImageResource(iconRes)
            title.text = titleText
            details.text = detailsText
            // Null or empty details are collapsed with GONE. VISIBLE is set back explicitly
            // because holders are reused between rows.
            details.visibility = if (detailsText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private object Differ : DiffUtil.ItemCallback<FavoriteItem>() {
        /**
         * Rows match only when they are the same variant and, for Address, have the same alias, so
         * two addresses sharing an alias count as one row. The cast cannot fail because the
         * classes were compared first.
         */
        override fun areItemsTheSame(oldItem: FavoriteItem, newItem: FavoriteItem): Boolean =
            oldItem.javaClass == newItem.javaClass && when (oldItem) {
                is FavoriteItem.Address -> oldItem.alias == (newItem as FavoriteItem.Address).alias
                else -> true
            }

        /**
         * Home, Work and Address are data classes and compare by field. AddNew is a plain class
         * with identity equality, so the second clause treats any two AddNew rows as unchanged and
         * avoids a redraw on every submit.
         */
        override fun areContentsTheSame(oldItem: FavoriteItem, newItem: FavoriteItem): Boolean =
            oldItem == newItem || (oldItem is FavoriteItem.AddNew && newItem is FavoriteItem.AddNew)
    }

    companion object {
        /** The icon the icon sheet offers for an alias; other aliases get the grey mark. */
        fun iconOf(alias: String?): Int = when (alias) {
            "building" -> R.drawable.ic_building_favorite
            "mosque" -> R.drawable.ic_mosque_favorite
            "hospital" -> R.drawable.ic_hospital_favroite
            "study" -> R.drawable.ic_study_favorite
            "shopping" -> R.drawable.ic_shopping_favorite
            "cafe" -> R.drawable.ic_cafe_favorite
            "gym" -> R.drawable.ic_dumbell_favorite
            "game" -> R.drawable.ic_game_favorite
            "airport" -> R.drawable.ic_plane_favorite
            else -> R.drawable.ic_favorite_gray
        }
    }
}
