/*
 * Wraps an MVIKotlin store built from the given executor and reducer, and forwards every Store
 * member to it unchanged. The bootstrapper feeds DefaultCardEffect to the executor, which loads
 * the card list when the store starts.
 */
package uz.mytaxi.feature.payment.edit_card.store

import app.cardedit.CardEffect
import app.cardedit.EditCardEffect
import app.cardedit.EditCardEvent
import app.cardedit.EditCardReducer
import app.cardedit.EditCardState
import app.cardedit.EditCardStore
import app.cardedit.EditCardUiState
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer

class EditCardStoreImpl(
    storeFactory: StoreFactory,
    executor: EditCardExecutor,
    reducer: EditCardReducer,
) : EditCardStore, Store<EditCardEvent, EditCardState, EditCardEffect> {
    /**
     * The executor factory returns the same injected executor instance on every call. The reducer
     * is cast to the Reducer type that create expects.
     */
    private val store = storeFactory.create<EditCardEvent, CardEffect, EditCardUiState, EditCardState, EditCardEffect>(
        name = "EditCardStore",
        initialState = EditCardState(),
        bootstrapper = SimpleBootstrapper(CardEffect.DefaultCardEffect.instance),
        executorFactory = { executor },
        reducer = reducer as Reducer<EditCardState, EditCardUiState>
    )

    override val state: EditCardState
        get() = store.state

    override fun states(observer: Observer<EditCardState>): Disposable =
        store.states(observer)

    override fun accept(intent: EditCardEvent) = store.accept(intent)

    override fun labels(observer: Observer<EditCardEffect>): Disposable =
        store.labels(observer)

    override fun dispose() = store.dispose()

    override val isDisposed: Boolean get() = store.isDisposed

    /**
     * Delegates to the inner store's init, which is what runs the bootstrapper and its initial
     * card load.
     */
    override fun init() = store.init()
}
