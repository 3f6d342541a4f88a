package dialog

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import com.zenvinia.mytaxi.activity.corporate.CorporateRequestFormFragment

/**
 * OK of the corporate request's result message: it closes the message, and after a successful
 * request also leaves the form.
 */
class DialogClickListener(
    private val fragment: CorporateRequestFormFragment,
    private val isSuccess: Boolean,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (isSuccess) {
            fragment.findNavController().navigateUp()
        }
    }
}
