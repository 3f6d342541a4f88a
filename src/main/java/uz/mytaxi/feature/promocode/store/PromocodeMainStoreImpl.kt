package uz.mytaxi.feature.promocode.store

import a5.Store
import a5.StoreFactory
import d5.coroutineBootstrapper
import dr.PromocodeMainAction
import dr.PromocodeMainBootstrap
import dr.PromocodeMainIntent
import dr.PromocodeMainReducer
import dr.PromocodeMainState
import dr.PromocodeMainStore

/**
 * All store behaviour is delegated to the store that storeFactory builds. The factory always
 * returns the same executor instance.
 */
internal class PromocodeMainStoreImpl(
    storeFactory: StoreFactory,
    executor: PromocodeMainExecutor,
    reducer: PromocodeMainReducer,
) : PromocodeMainStore, Store<PromocodeMainIntent, PromocodeMainState, PromocodeMainAction> by storeFactory.create(
        name = "PromocodeMainStore",
        initialState = PromocodeMainState(0),
        bootstrapper = coroutineBootstrapper {
            /**
             * The bootstrapper dispatches Start as an action when the store bootstraps.
             */
            dispatch(PromocodeMainBootstrap.Start)
        },
        executorFactory = {
            executor
        },
        reducer = reducer
    )
