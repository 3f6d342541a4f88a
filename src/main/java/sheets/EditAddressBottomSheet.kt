package sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvinia.mytaxi.R

/**
 * Offers the two edits of a route point of the live order: changing its address or removing it.
 * The point is drawn grey or red, as in the route list.
 */
class EditAddressBottomSheet : BottomSheetDialogFragment() {

    var isGrey = false

    companion object {
        /** Runs when the rider chooses to remove the point. */
        var onRemovePoint: (() -> Unit)? = null

        /** Runs when the rider chooses to change the point's address. */
        var onConfirmAddress: (() -> Unit)? = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.edit_address_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(R.id.editAddressPoint).setColorFilter(
            ContextCompat.getColor(requireContext(), if (isGrey) R.color.paid_service_color else R.color.primaryRed)
        )
        view.findViewById<View>(R.id.editAddressChange).setOnClickListener {
            dismiss()
            onConfirmAddress?.invoke()
        }
        view.findViewById<View>(R.id.editAddressRemove).setOnClickListener {
            dismiss()
            onRemovePoint?.invoke()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onRemovePoint = null
        onConfirmAddress = null
    }
}
