/*
 * Connects the phone-entry view to its view model inside an MVIKotlin coroutine binding scope.
 * View events flow into viewModel.input, the input's states flow back to the view for rendering,
 * and its labels are turned into one-off actions. Most labels call a navigation method on
 * viewModel.header; the loading, submitting and idle labels act directly on the view's widgets,
 * and ExitState sets isUserRegistered.
 */
package uz.mytaxi.feature.auth.enter_phone.presentation

import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder as BindingScope
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import uz.mytaxi.core.util.view.showKeyboard
import presentation.EnterPhoneViewModel as PhoneNumberViewModel
import app.registration.ScreenState

class ViewCreatedBinder(
    private val view: PhoneNumberViewImpl,
    private val viewModel: PhoneNumberViewModel,
) : (BindingScope) -> Unit {
    /**
     * These bindings are only declared here; the surrounding bind call decides when they start and
     * stop.
     */
    override fun invoke(scope: BindingScope) = with(scope) {
        view.events bindTo viewModel.input
        viewModel.input.states bindTo view
        viewModel.input.labels bindTo { user ->
            when (user) {
                is ScreenState.InitialState -> {
                    viewModel.header.openUserAgreement()
                }
                is ScreenState.ErrorState -> {
                    viewModel.header.goBack()
                }
                is ScreenState.ReadyState2 -> {
                    viewModel.header.openChooseCountry()
                }
                is ScreenState.UserRegisteredSuccessfully -> {
                    viewModel.header.openConfirmation(user.position)
                }
                is ScreenState.ShowLoadingState -> {
                    // The field and the button are re-enabled when isLoading is false, and a later
                    // next-button render can still change the button's enabled state again.
                    view.binding.phoneNumberEdit.isEnabled = !user.isLoading
                    view.binding.nextButton.isEnabled = !user.isLoading
                }
                is ScreenState.SubmittingState,
                is ScreenState.IdleState -> {
                    view.binding.phoneNumberEdit.requestFocus()
                    val text = view.binding.phoneNumberEdit.text
                    if (text != null) {
                        // Placing the selection at text.length puts the caret after the last
                        // character; for "+998 90" that is position 7, before the keyboard opens.
                        view.binding.phoneNumberEdit.setSelection(text.length)
                    }
                    view.binding.phoneNumberEdit.showKeyboard()
                }
                is ScreenState.ExitState -> {
                    viewModel.isUserRegistered.value = true
                }
                is ScreenState.ClosedState -> {
                    viewModel.header.openHostSettings()
                }
                is ScreenState.NoneState -> {
                    viewModel.header.openPermissionExplanation()
                }
                else -> {}
            }
        }
    }
}
