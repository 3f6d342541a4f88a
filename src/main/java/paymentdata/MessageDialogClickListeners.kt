package paymentdata

import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/** The card message dialog's cancel button: closes the dialog. */
class CancelClickListener(
    private val button: Button,
    private val dialog: DialogFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}

/** The card message dialog's OK button: closes the dialog. */
class OkClickListener(
    private val button: Button,
    private val dialog: DialogFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}

/** The card message dialog's delete button: closes the dialog (this version's repository has no card removal). */
class DeleteCardClickListener(
    private val button: Button,
    private val dialog: DialogFragment,
    private val fragment: Fragment,
) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}
