package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.zenvinia.mytaxi.R

/** A message with one OK button; OK runs onOkClick, then the dialog closes. */
class MessageDialog(context: Context, message: String) : AlertDialog(context) {
    var onOkClick: (() -> Unit)? = null

    init {
        setMessage(message)
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok)) { _, _ -> onOkClick?.invoke() }
    }
}
