package uz.mytaxi.feature.auth.enter_phone.presentation

import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import presentation.EnterPhoneViewModel

/**
 * Joins a new phone-entry view to the store while it is started: its events go in, states come
 * back to it and labels lead on through the router.
 */
internal fun EnterPhoneViewModel.onViewCreated(view: PhoneNumberViewImpl, lifecycle: Lifecycle) {
    bind(lifecycle, BinderLifecycleMode.START_STOP, builder = ViewCreatedBinder(view, this))
}
