package dialogs

import android.view.View
import androidx.fragment.app.Fragment
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.ui.MessageDialog

/** Shows the message in the app's message dialog, with one button that closes it. */
fun Fragment.showInfoMessage(message: String?) {
    MessageDialog().apply {
        textView = { it.text = message }
        negativeButton = { _, button -> button.visibility = View.GONE }
        positiveButton = { dialog, button -> button.setOnClickListener { dialog.dismiss() } }
    }.show(childFragmentManager, "info_message")
}
