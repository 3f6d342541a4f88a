package uz.mytaxi.feature.payment.main.presentation.main_payment

import androidx.lifecycle.ViewModel
import payment.main.PaymentStore

/**
 * Holds the payment store across configuration changes (onViewCreated binds each new view to it); the store's
 * labels reach the screen through these callbacks (see PaymentEventHandler).
 */
class MainPaymentViewModel(paymentStore: PaymentStore) : ViewModel() {

    val store: PaymentStore = paymentStore

    /** The intents the screen sends from outside the list (e.g. reload when shown again). */
    val intents: PaymentStore get() = store

    /** A payment method was picked or cashback toggled. */
    var reloadCallback: (() -> Unit)? = null

    /** The shimmer over the cards shows or hides. */
    var shimmerCallback: ((Boolean) -> Unit)? = null

    /** The activate-cashback row was tapped (CloseRequested). */
    var confirmCallback: (() -> Unit)? = null

    /** The activate-corporate row was tapped (BackPressed). */
    var dismissCallback: (() -> Unit)? = null

    /** The rider's debt, after each load. */
    var debtChangedCallback: ((Int) -> Unit)? = null

    /** A card was tapped while the rider owes this amount. */
    var debtSetCallback: ((Int) -> Unit)? = null

    /** Adding a card was asked for. */
    var cancelCallback: (() -> Unit)? = null

    /** The payment types could not be loaded (no connection). */
    var noopCallback: (() -> Unit)? = null

    override fun onCleared() {
        store.dispose()
    }
}
