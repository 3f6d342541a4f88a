/*
 * Exposes the name-entry store through the Store interface by building one MVIKotlin store from
 * the given executor and reducer, then forwarding every state, label, intent and lifecycle call to
 * it.
 */
package uz.mytaxi.feature.auth.user_name.store

import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import selrivo.EnterNameMapper
import selrivo.EnterNameReducer
import selrivo.EnterNameState
import ui.event.NameEvent
import ui.event.ScreenStateEvent
import ui.event.TextSizeEvent

class EnterNameStoreImpl(
    storeFactory: StoreFactory,
    executor: EnterNameExecutor,
    reducer: EnterNameMapper
) : EnterNameReducer, Store<NameEvent, EnterNameState, TextSizeEvent> {
    
    /**
     * The store starts from a default EnterNameState and a bootstrapper with no actions, and the
     * factory lambda hands back the same executor instance on each call.
     */
    private val store = storeFactory.create(
        name = "EnterNameStore",
        initialState = EnterNameState(),
        bootstrapper = SimpleBootstrapper<Nothing>(),
        executorFactory = { executor },
        reducer = reducer as Reducer<EnterNameState, ScreenStateEvent>
    )
    
    /**
     * Reads go straight to the wrapped store, so this class keeps no state of its own.
     */
    override val state: EnterNameState get() = store.state
    
    override fun states(observer: Observer<EnterNameState>): Disposable = store.states(observer)
    
    override fun accept(intent: NameEvent) = store.accept(intent)
    
    override fun labels(observer: Observer<TextSizeEvent>): Disposable = store.labels(observer)
    
    override fun dispose() = store.dispose()

    override val isDisposed: Boolean get() = store.isDisposed

    override fun init() = store.init()
}
