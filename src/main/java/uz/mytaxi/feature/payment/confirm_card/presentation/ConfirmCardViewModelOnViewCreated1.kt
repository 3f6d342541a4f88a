/*
 * Connects the view's event stream to the view model's store while the bindings are built, so user
 * input reaches the store.
 */
package uz.mytaxi.feature.payment.confirm_card.presentation

import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder as BindingScope
import confirmcard.ConfirmCardContract
import confirmcard.ConfirmCardViewModel

internal class ConfirmCardViewModelOnViewCreated1(
    impl: ConfirmCardViewImpl,
    private val viewModel: ConfirmCardViewModel
) : Function1<BindingScope, Unit> {

    /**
     * Throws ClassCastException at construction if the impl does not implement the contract.
     */
    private val view = impl as ConfirmCardContract

    override fun invoke(bindingScope: BindingScope) {
        with(bindingScope) {
            view.events bindTo viewModel.store
        }
    }
}
