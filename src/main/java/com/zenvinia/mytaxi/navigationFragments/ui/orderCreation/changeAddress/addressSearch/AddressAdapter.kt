/*
 * Shows address search candidates in a RecyclerView and passes the tapped CandidatesItem to a
 * listener. updateList replaces the whole list and redraws every row. Each row either shows the
 * address centred with a clock icon, or shows it with a distance line, depending on the
 * candidate's distance. A chevron appears when the candidate lacks coordinate data.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartavan.util.Utils
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem

class AddressAdapter :
    RecyclerView.Adapter<AddressAdapter.AddressItemViewHolder>() {

    /**
     * Replaced as a whole by updateList and never changed in place.
     */
    private var points: List<CandidatesItem> = arrayListOf()
    var listener: ((CandidatesItem) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AddressItemViewHolder {
        LayoutInflater.from(parent.context)
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.address_list_item, parent, false)
        return AddressItemViewHolder(view)
    }

    fun setOnClickListener(listener: (CandidatesItem) -> Unit) {
        this.listener = listener
    }

    /**
     * The `listener` property already creates a JVM setter named setListener with the same
     * signature. JvmName renames this function so the two do not clash.
     */
    @JvmName("setClickListener")
    fun setListener(listener: (CandidatesItem) -> Unit) = setOnClickListener(listener)

    override fun getItemCount() = points.size
    override fun onBindViewHolder(holder: AddressItemViewHolder, position: Int) {
        holder.bind(points[position])
        // The item is looked up from points when the click happens, using the position captured at
        // bind time.
        holder.view.setOnClickListener {
            listener?.invoke(points[position])
        }

    }

    fun updateList(items: List<CandidatesItem>) {
        points = items
        notifyDataSetChanged()
    }

    inner class AddressItemViewHolder(var view: View) :
        RecyclerView.ViewHolder(view) {

        fun bind(candidateItem: CandidatesItem) {
            // The chevron shows when lat is null, or when both lng and addressId are null. For
            // example, with lat set, lng null and addressId set, the chevron is hidden.
            if (candidateItem.location.lat == null ||
                (candidateItem.location.lng == null && candidateItem.addressId == null)
            ) {
                view.findViewById<ImageView>(R.id.chevron_child).visibility = View.VISIBLE
            } else {
                view.findViewById<ImageView>(R.id.chevron_child).visibility = View.GONE
            }
            // No usable distance: show the title centered with the recent-address icon
            if (candidateItem.distance == null || candidateItem.distance == "0" || candidateItem.distance == "1") {
                view.findViewById<TextView>(R.id.distanceToAddress).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.addressTitleHolder).gravity =
                    Gravity.CENTER
                view.findViewById<ImageView>(R.id.smartDestinationIcon).visibility =
                    View.VISIBLE
                view.findViewById<TextView>(R.id.addressTitle).text =
                    candidateItem.address
                view.findViewById<ImageView>(R.id.smartDestinationIcon)
                    .setBackgroundResource(R.drawable.ic_clock)
            } else {
                view.findViewById<TextView>(R.id.distanceToAddress).visibility =
                    View.VISIBLE

                // A gravity of 0 clears the CENTER that a recycled row may still hold from the
                // other branch.
                view.findViewById<LinearLayout>(R.id.addressTitleHolder).gravity = 0
                view.findViewById<TextView>(R.id.addressTitle).text =
                    candidateItem.address

                // The meter distance goes through convertMeterToKilometer and is then combined
                // with the formatted address by composeAddressInfo.
                view.findViewById<TextView>(R.id.distanceToAddress).text =
                    Utils.composeAddressInfo(
                        Utils.convertMeterToKilometer(
                            candidateItem.distance
                        ), view, candidateItem.formattedAddress
                    )

                // Each branch sets the visibility of both the distance text and the icon, plus the
                // title gravity, so a recycled row keeps no stale state from the other case.
                view.findViewById<ImageView>(R.id.smartDestinationIcon).visibility =
                    View.GONE
            }
        }

    }
}
