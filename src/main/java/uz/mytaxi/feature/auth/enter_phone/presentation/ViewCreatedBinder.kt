package uz.mytaxi.feature.auth.enter_phone.presentation

import bindings.ViewBindings
import bindingscope.BindingScope
import extensions.ViewExtensions
import uz.mytaxi.core.util.view.showKeyboard
import phoneentry.PhoneNumberViewModel
import app.registration.ScreenState

class ViewCreatedBinder(
    private val view: PhoneNumberViewImpl,
    private val viewModel: PhoneNumberViewModel,
) : (BindingScope) -> Unit {
    override fun invoke(scope: BindingScope) {
        scope.bind(ViewExtensions.events(view), viewModel.events)
        scope.bindView(ViewBindings.states(viewModel.events), view)
        scope.collect({ user ->
            when (user) {
                is ScreenState.InitialState -> {
                    viewModel.header.onInitial()
                }
                is ScreenState.ErrorState -> {
                    viewModel.header.onError()
                }
                is ScreenState.ReadyState2 -> {
                    viewModel.header.onReady()
                }
                is ScreenState.UserRegisteredSuccessfully -> {
                    viewModel.header.onRegistered(user.position)
                }
                is ScreenState.ShowLoadingState -> {
                    // The next-button binder in PhoneNumberViewImpl also sets isEnabled; whichever
                    // runs last decides.
                    view.binding.phoneNumberEdit.isEnabled = !user.isLoading
                    view.binding.nextButton.isEnabled = !user.isLoading
                }
                is ScreenState.SubmittingState,
                is ScreenState.IdleState -> {
                    view.binding.phoneNumberEdit.requestFocus()
                    val text = view.binding.phoneNumberEdit.text
                    if (text != null) {
                        // Puts the caret after the existing text before the keyboard opens.
                        view.binding.phoneNumberEdit.setSelection(text.length)
                    }
                    view.binding.phoneNumberEdit.showKeyboard()
                }
                is ScreenState.ExitState -> {
                    viewModel.exitFlow.value = true
                }
                is ScreenState.ClosedState -> {
                    viewModel.header.onClosed()
                }
                is ScreenState.NoneState -> {
                    viewModel.header.onExit()
                }
                else -> {}
            }
        }, ViewBindings.labels(viewModel.events))
    }
}
