/*
 * Builds the add-card store by delegating every Store member to a single instance made by the
 * given factory. That instance starts from a default AddCardState, dispatches no startup actions
 * and runs the supplied executor and reducer.
 */
package uz.mytaxi.feature.payment.add_card.store

import app.payment.addcard.AddCardAction
import app.payment.addcard.AddCardEffect
import app.payment.addcard.AddCardReducer
import app.payment.addcard.AddCardState
import app.payment.addcard.AddCardStore
import app.payment.addcard.AddCardInput
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class AddCardStoreImpl(
    storeFactory: StoreFactory,
    executor: AddCardExecutor,
    reducer: AddCardReducer
) : AddCardStore,
    Store<AddCardAction, AddCardState, AddCardEffect> by storeFactory.create(
        name = "AddCardStore",
        initialState = AddCardState(),
        bootstrapper = SimpleBootstrapper<Nothing>(),
        executorFactory = { executor },
        reducer = reducer as Reducer<AddCardState, AddCardInput>
    )
