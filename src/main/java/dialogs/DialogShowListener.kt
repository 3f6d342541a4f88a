package dialogs

import android.content.DialogInterface
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.dialog.GenderDialogFragment

/**
 * Once the gender dialog shows, its "done" button reports the checked gender to the fragment's
 * listener and closes the dialog; with nothing checked the dialog stays open.
 */
class DialogShowListener(
    private val dialog: AlertDialog,
    private val fragment: GenderDialogFragment
) : DialogInterface.OnShowListener {

    override fun onShow(d: DialogInterface?) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val gender = when (dialog.findViewById<RadioGroup>(R.id.rgGender)?.checkedRadioButtonId) {
                R.id.rbMale -> GenderDialogFragment.Gender.MALE
                R.id.rbFemale -> GenderDialogFragment.Gender.FEMALE
                else -> null
            }
            if (gender != null) {
                fragment.listener?.onGenderSelected(gender)
                dialog.dismiss()
            }
        }
    }
}
