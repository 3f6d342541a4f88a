/*
 * Turns a dialog button into the delete-card action. It gets a bold font, 14 sp text and a delete
 * label, plus a click listener that is given the button, the view and the fixed cardId.
 */
package uz.mytaxi.feature.payment.main.presentation.main_payment

import android.util.TypedValue
import android.widget.Button
import com.zenvinia.mytaxi.R
import paymentview.DeleteCardClickListener
import uz.mytaxi.core.util.view.setFont

class DeleteCardButtonSetup(
    private val view: MainPaymentViewImpl,
    private val cardId: Int
) : (Button) -> Unit {

    override fun invoke(button: Button) {
        button.apply {
            setFont(R.font.lato_bold)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setText(R.string.delete_card)
            setOnClickListener(DeleteCardClickListener(this, view, cardId))
        }
    }
}
