/*
 * Styles the card error dialog's message with a 12 dp top margin, converted to pixels, and the
 * card error text.
 */
package uz.mytaxi.feature.payment.main.presentation.main_payment

import android.widget.TextView
import com.zenvinia.mytaxi.R
import dimens.dpToPx
import uz.mytaxi.core.util.view.setMargins

object CardErrorTextSetter : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        textView.apply {
            setMargins(0, 12.dpToPx(), 0, 0)
            setText(R.string.cardErrorMessage)
        }
    }
}
