package uz.mytaxi.feature.payment.main.store

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import payment.main.PaymentIntent
import mainpayment.PaymentLabel
import payment.main.PaymentScreenEvent
import payment.main.PaymentState
import payment.main.PaymentStateReducer
import payment.main.PaymentStore

/**
 * On init the bootstrapper dispatches DismissEvent once, as an action, to the executor. The
 * executor factory returns the injected executor instead of building one.
 */
class MainPaymentStoreImpl(
    storeFactory: StoreFactory,
    executor: MainPaymentExecutor,
    reducer: PaymentStateReducer
) : PaymentStore, Store<PaymentIntent, PaymentState, PaymentLabel> by storeFactory.create(
    name = "MainPaymentStore",
    initialState = PaymentState(),
    bootstrapper = SimpleBootstrapper(
        PaymentScreenEvent.DismissEvent
    ),
    executorFactory = { executor },
    reducer = reducer
)
