package payment

import androidx.lifecycle.ViewModel
import paymentrepository.PaymentRepository

/** The payment screens' view model over the rider's payment repository (paymentModule builds it). */
class PaymentViewModel(
    val paymentRepository: PaymentRepository
) : ViewModel()
