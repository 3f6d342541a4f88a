/*
 * Wires the view to the view model's store inside a binding builder. View events feed the store,
 * store states render into the view, and store labels go to a new PaymentEventHandler.
 */
package uz.mytaxi.feature.payment.main.presentation.main_payment

import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states

class ViewModelBinding(
    private val view: MainPaymentViewImpl,
    private val viewModel: MainPaymentViewModel
) : (BindingsBuilder) -> Unit {

    override fun invoke(stateBinding: BindingsBuilder) {
        with(stateBinding) {
            view.events bindTo viewModel.store
            viewModel.store.states bindTo view
            viewModel.store.labels bindTo PaymentEventHandler(viewModel, view)::handle
        }
    }
}
