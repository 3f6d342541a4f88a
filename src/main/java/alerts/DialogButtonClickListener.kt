package alerts

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zenvinia.mytaxi.R

/**
 * A dialog button bound to the screen that showed the dialog. Kind 3 is the OK of the profile's
 * phone-number notice: it opens the phone-change screen, where the new number is confirmed with a
 * code.
 */
class DialogButtonClickListener(val kind: Int, val fragment: Fragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            3 -> fragment.findNavController().navigate(R.id.changePhoneNumberFragment)
        }
    }
}
