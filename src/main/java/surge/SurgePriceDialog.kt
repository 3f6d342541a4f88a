package surge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvinia.mytaxi.R

/**
 * Asks whether to order at the surged price: the message shows the price, yes and no run their
 * callbacks and close the sheet.
 */
class SurgePriceDialog : BottomSheetDialogFragment() {
    var message: String? = null
    var onYesClick: (() -> Unit)? = null
    var onNoClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.no_available_cars, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        message?.let { view.findViewById<TextView>(R.id.tvTitle).text = it }
        view.findViewById<Button>(R.id.btnYes).setOnClickListener {
            onYesClick?.invoke()
            dismiss()
        }
        view.findViewById<Button>(R.id.btnNo).setOnClickListener {
            onNoClick?.invoke()
            dismiss()
        }
    }
}
