package address

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvinia.mytaxi.R
import uz.mytaxi.core.model.Place

/**
 * The user's favourite places, one row each with the place's name over its description; a tap
 * hands the place to [onPlaceClick]. Set [items], then notify the adapter.
 */
class FavoriteAddressesAdapter : RecyclerView.Adapter<FavoriteAddressesAdapter.PlaceViewHolder>() {

    var items: ArrayList<Place> = arrayListOf()
    var onPlaceClick: ((Place) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder =
        PlaceViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.favorite_address_item, parent, false)
        )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class PlaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById(R.id.placeName)
        private val details: TextView = view.findViewById(R.id.placeDetails)

        fun bind(place: Place) {
            name.text = place.name
            details.text = place.details
            itemView.setOnClickListener { onPlaceClick?.invoke(place) }
        }
    }
}
