/*
 * Builds the payment store by delegating every Store member to one MVIKotlin store that the
 * factory creates during construction. That store starts from a default PaymentState, runs intents
 * and bootstrap actions through the supplied executor, and applies its results with the supplied
 * reducer.
 */
package uz.mytaxi.feature.payment.main.store

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import payment.main.PaymentResult
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import payment.main.PaymentIntent
import payment.main.PaymentAction
import payment.main.PaymentScreenEvent
import payment.main.PaymentState
import payment.main.PaymentStateReducer
import payment.main.PaymentStore

/**
 * When the store initializes, the bootstrapper sends DismissEvent to the executor once. The
 * executor factory hands back the same injected instance every time it is called.
 */
class MainPaymentStoreImpl(
    storeFactory: StoreFactory,
    executor: MainPaymentExecutor,
    reducer: PaymentStateReducer
) : PaymentStore, Store<PaymentIntent, PaymentState, PaymentAction> by storeFactory.create(
    name = "MainPaymentStore",
    initialState = PaymentState(),
    bootstrapper = SimpleBootstrapper(
        PaymentScreenEvent.DismissEvent.INSTANCE
    ),
    executorFactory = { executor },
    reducer = reducer as Reducer<PaymentState, PaymentResult>
)
