package app.address

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Addresses with a delete button on each row; a row's button (CountryClickListener kind 3) passes
 * its position to onDeleteListener.
 */
abstract class AddressDeleteAdapter : RecyclerView.Adapter<AddressDeleteAdapter.DeleteViewHolder>() {
    var onDeleteListener: ((Int) -> Unit)? = null

    class DeleteViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
