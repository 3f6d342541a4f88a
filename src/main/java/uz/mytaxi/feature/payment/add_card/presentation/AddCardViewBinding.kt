/*
 * Connects the add-card view to its store: view events flow into the store, each new state is
 * rendered by the view, and each one-off effect is turned into a field update, a focus change or a
 * call on the view model. The class is itself a function of BindingsBuilder, so all three bindings
 * are created inside whatever binding block invokes it.
 */
package uz.mytaxi.feature.payment.add_card.presentation

import app.payment.addcard.AddCardEffect
import addcardui.AddCardViewModel
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states

class AddCardViewBinding(
    private val view: AddCardViewImpl,
    private val viewModel: AddCardViewModel
) : (BindingsBuilder) -> Unit {

    override fun invoke(bind: BindingsBuilder) {
        with(bind) {
            // User input from the view becomes store intents.
            view.events bindTo viewModel.store
            viewModel.store.states bindTo view
            // Labels are one-off effects, so each is handled once when emitted and is not replayed
            // to a later subscriber as state is.
            viewModel.store.labels bindTo { effect ->
                when (effect) {
                    is AddCardEffect.SetCardDetail -> {
                        // Both fields are filled from one effect, so the number and expiry date
                        // arrive together.
                        view.binding.edtCardNumber.setText(effect.cardNumber)
                        view.binding.edtExpDate.setText(effect.expDate)
                    }
                    is AddCardEffect.ShowError -> {
                        viewModel.addCardView.openConfirmUpay(effect.error)
                    }
                    AddCardEffect.ShowLoading.instance -> {
                        // onScanClick is nullable, so this effect does nothing when no handler has
                        // been set.
                        viewModel.onScanClick?.invoke()
                    }
                    AddCardEffect.ShowScanner.instance -> {
                        view.binding.edtExpDate.requestFocus()
                    }
                    AddCardEffect.HideKeyboard.instance -> {
                        view.binding.edtCvv.requestFocus()
                    }
                    AddCardEffect.NavigateBack.instance -> {
                        viewModel.addCardView.goBack()
                    }
                    AddCardEffect.ShowSuccess.instance -> {
                        viewModel.addCardView.openCardScan()
                    }
                    is AddCardEffect.CardAdded -> {
                        viewModel.addCardView.openConfirmation(effect.confirmation)
                    }
                }
            }
        }
    }
}
