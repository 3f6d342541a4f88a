package app.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.zenvinia.mytaxi.R

/**
 * Tells the corporate client that there are no employees yet; its button runs [onClick] (the
 * caller opens the employees screen there) and closes the dialog.
 */
class ClickDialog(context: Context, private val onClick: () -> Unit) : AlertDialog(context) {
    init {
        setMessage(context.getString(R.string.corporate_no_employees))
        setButton(BUTTON_POSITIVE, context.getString(R.string.corporate_add_employee)) { dialog, _ ->
            dialog.dismiss()
            onClick()
        }
    }
}
