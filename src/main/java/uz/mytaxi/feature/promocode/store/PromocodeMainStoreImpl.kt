/*
 * Builds the promo code store by delegating all Store members to one made by the given factory.
 * That store starts from a default PromocodeMainState, and its bootstrapper dispatches
 * PromocodeMainBootstrap.Start once.
 */
package uz.mytaxi.feature.promocode.store

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import promocodestore.PromocodeMainAction
import promocodestore.PromocodeMainBootstrap
import promocodestore.PromocodeMainIntent
import promocodestore.PromocodeMainReducer
import promocodestore.PromocodeMainState
import promocodestore.PromocodeMainStore

internal class PromocodeMainStoreImpl(
    storeFactory: StoreFactory,
    executor: PromocodeMainExecutor,
    reducer: PromocodeMainReducer,
) : PromocodeMainStore, Store<PromocodeMainIntent, PromocodeMainState, PromocodeMainAction> by storeFactory.create(
        name = "PromocodeMainStore",
        initialState = PromocodeMainState(),
        bootstrapper = SimpleBootstrapper(
            PromocodeMainBootstrap.Start
        ),
        executorFactory = {
            executor
        },
        reducer = reducer
    )
