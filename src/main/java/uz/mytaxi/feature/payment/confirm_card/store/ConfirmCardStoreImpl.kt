/*
 * Builds the card-confirmation store by delegating all Store behaviour to an instance from the
 * given factory. That instance starts from a default ConfirmCardState and runs the supplied
 * bootstrapper. Intents go to the executor and its results to the reducer.
 */
package uz.mytaxi.feature.payment.confirm_card.store

import confirmcard2.ConfirmAction
import confirmcard2.ConfirmCardEffect
import confirmcard2.ConfirmCardIntent
import confirmcard2.ConfirmCardReducer
import confirmcard2.ConfirmCardState
import confirmcard2.ConfirmCardStore
import com.arkivanov.mvikotlin.core.store.Bootstrapper as ConfirmationParams
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class ConfirmCardStoreImpl(
    storeFactory: StoreFactory,
    bootstrapper: ConfirmationParams<ConfirmAction>,
    executor: ConfirmCardExecutor,
    reducer: ConfirmCardReducer
) : ConfirmCardStore, Store<ConfirmCardIntent, ConfirmCardState, ConfirmCardEffect> by storeFactory.create(
    name = "ConfirmCardStore",
    initialState = ConfirmCardState(),
    bootstrapper = bootstrapper,
    executorFactory = { executor },
    reducer = reducer
)
