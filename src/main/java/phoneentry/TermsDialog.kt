package phoneentry

import android.content.Context
import android.app.AlertDialog
import com.zenvinia.mytaxi.R

/** Asks whether to open the server settings; onConfirm runs on yes. */
class TermsDialog(
    private val context: Context,
    private val onConfirm: () -> Unit,
) {
    fun show() {
        AlertDialog.Builder(context)
            .setMessage(R.string.host_settings_question)
            .setPositiveButton(R.string.yes) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.no, null)
            .show()
    }
}
