/*
 * Turns one-shot store labels into side effects. Most actions invoke an optional callback on the
 * view model, and nothing happens when that callback is null. The remaining actions show or
 * dismiss the two confirmation dialogs held by the view.
 */
package uz.mytaxi.feature.payment.main.presentation.main_payment

import paymentview.MainPaymentContract
import payment.main.PaymentAction

class PaymentEventHandler(
    private val viewModel: MainPaymentViewModel,
    private val view: MainPaymentContract
) {
    suspend fun handle(action: PaymentAction) {
        // The cast runs before the when, so it applies to every action. It requires the contract
        // to be a MainPaymentViewImpl; any other implementation throws ClassCastException.
        val impl = view as MainPaymentViewImpl
        when (action) {
            is PaymentAction.ReloadAction -> viewModel.reloadCallback?.invoke()
            is PaymentAction.ShimmerChanged -> viewModel.shimmerCallback?.invoke(action.visible)
            is PaymentAction.ConfirmAction -> viewModel.confirmCallback?.invoke()
            is PaymentAction.DismissAction -> viewModel.dismissCallback?.invoke()
            is PaymentAction.DebtAmountChanged -> viewModel.debtChangedCallback?.invoke(action.amount)
            is PaymentAction.DebtAmountSet -> viewModel.debtSetCallback?.invoke(action.amount)
            is PaymentAction.CancelAction -> viewModel.cancelCallback?.invoke()
            is PaymentAction.NoopAction -> viewModel.noopCallback?.invoke()
            is PaymentAction.ClearAction -> impl.warningDialog.show(impl.warningDialog.manager, "confirmation_dialog")
            is PaymentAction.BackAction -> impl.warningDialog.dismiss()
            is PaymentAction.RefreshAction -> impl.cardErrorDialog.dismiss()
            is PaymentAction.RetryAction -> impl.cardErrorDialog.dismiss()
            is PaymentAction.ItemRemoved -> {
                // The positive button is reconfigured before each show, so the delete listener
                // carries this action's index.
                impl.cardErrorDialog.setPositiveButton(DeleteCardButtonSetup(impl, action.index))
                impl.cardErrorDialog.show(impl.cardErrorDialog.manager, "confirmation_dialog")
            }
        }
    }
}
