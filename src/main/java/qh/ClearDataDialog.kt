package qh

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.util3.ClickCallback
import com.zenvinia.mytaxi.R

/** Asks before every stored piece of the rider's data is wiped; [onConfirmListener] runs on yes. */
class ClearDataDialog(private val activity: Activity) {
    var onConfirmListener: ClickCallback? = null

    fun show() {
        AlertDialog.Builder(activity)
            .setMessage(R.string.clear_data_question)
            .setPositiveButton(R.string.yes) { _, _ -> onConfirmListener?.action?.invoke() }
            .setNegativeButton(R.string.no, null)
            .show()
    }
}
