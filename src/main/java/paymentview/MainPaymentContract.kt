package paymentview

import com.arkivanov.mvikotlin.core.view.MviView
import payment.main.PaymentIntent
import payment.main.PaymentState

/** The main payment screen as its store sees it: it renders PaymentState and sends PaymentIntent. */
interface MainPaymentContract : MviView<PaymentState, PaymentIntent>
