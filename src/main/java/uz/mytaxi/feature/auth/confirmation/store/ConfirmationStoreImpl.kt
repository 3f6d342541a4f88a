/*
 * Builds the confirmation store by passing every Store member on to one created by the factory.
 * That store starts from a default state and uses the given bootstrapper, executor and reducer.
 */
package uz.mytaxi.feature.auth.confirmation.store

import com.arkivanov.mvikotlin.core.store.Bootstrapper
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.confirmation.ConfirmationAction
import app.confirmation.ConfirmationState
import app.confirmation.OtpEvent
import app.confirmation.ScreenAction
import app.confirmation.TimerState
import map.state.MapReducer
import map.state.MapStateReducer

class ConfirmationStoreImpl(
    storeFactory: StoreFactory,
    executor: ConfirmationExecutor,
    reducer: MapStateReducer,
    bootstrapper: Bootstrapper<out ConfirmationAction>,
) : MapReducer, Store<OtpEvent, ConfirmationState, TimerState> by
storeFactory.create(
    name = "ConfirmationStore",
    initialState = ConfirmationState(),
    bootstrapper = bootstrapper,
    executorFactory = { executor },
    reducer = reducer as Reducer<ConfirmationState, ScreenAction>
)
