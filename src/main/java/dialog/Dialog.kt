package dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.util3.ClickCallback
import com.zenvinia.mytaxi.R

/** Asks the question [message] with yes and no; [onConfirm] runs on yes. */
class Dialog(private val context: Context, @StringRes private val message: Int) {
    var onConfirm: ClickCallback? = null

    fun show() {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.yes) { _, _ -> onConfirm?.action?.invoke() }
            .setNegativeButton(R.string.no, null)
            .show()
    }
}
