/*
 * Styles the warning dialog's message with a 12 dp top margin, converted to pixels, and its
 * warning string resource.
 */
package uz.mytaxi.feature.payment.main.presentation.main_payment

import android.widget.TextView
import com.zenvinia.mytaxi.R
import dimens.dpToPx
import uz.mytaxi.core.util.view.setMargins

object WarningTextSetter : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        textView.setMargins(0, 12.dpToPx(), 0, 0)
        textView.setText(R.string.payme_down)
    }

}
