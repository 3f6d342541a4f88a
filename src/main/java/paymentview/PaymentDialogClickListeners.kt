package paymentview

import android.view.View
import android.widget.Button
import payment.main.PaymentIntent
import uz.mytaxi.feature.payment.main.presentation.main_payment.MainPaymentViewImpl

/** The warning dialog's OK button: closes the warning (PayClicked leads to BackAction). */
class ConfirmClickListener(
    private val button: Button,
    private val view: MainPaymentViewImpl,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.dispatch(PaymentIntent.PayClicked.INSTANCE)
    }
}

/** The card error dialog's cancel button: closes the dialog (LoadRequested leads to RefreshAction). */
class CancelClickListener(
    private val button: Button,
    private val view: MainPaymentViewImpl,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.dispatch(PaymentIntent.LoadRequested.INSTANCE)
    }
}

/** The card error dialog's delete button: deletes the card with this id. */
class DeleteCardClickListener(
    private val button: Button,
    private val view: MainPaymentViewImpl,
    private val cardId: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.dispatch(PaymentIntent.PositionSelected(cardId))
    }
}
