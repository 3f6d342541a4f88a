package uz.mytaxi.feature.payment.main.presentation.main_payment

import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind

/** Binds the new view to the store from the view's creation to its destruction. */
fun MainPaymentViewModel.onViewCreated(view: MainPaymentViewImpl, lifecycle: Lifecycle) {
    bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY, builder = ViewModelBinding(view, this))
}
