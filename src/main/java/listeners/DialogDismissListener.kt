package listeners

import android.view.View
import androidx.appcompat.app.AlertDialog

/** Closes the dialog whose button was pressed. */
class DialogDismissListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
