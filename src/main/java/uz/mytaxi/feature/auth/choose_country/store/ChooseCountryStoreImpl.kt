package uz.mytaxi.feature.auth.choose_country.store

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import countrycontract.ChooseCountryAction
import countrycontract.ChooseCountryIntent
import countrycontract.ChooseCountryLabel
import app.chooseCountry.ChooseCountryReducer
import app.chooseCountry.ChooseCountryState
import app.chooseCountry.ChooseCountryStore

/**
 * The bootstrapper dispatches Init, which loads the countries, before LoadAlphabet. executorFactory hands back the same
 * injected executor instance on every call.
 */
class ChooseCountryStoreImpl(
    storeFactory: StoreFactory,
    executor: ChooseCountryExecutor,
    reducer: ChooseCountryReducer,
) : ChooseCountryStore,
    Store<ChooseCountryIntent, ChooseCountryState, ChooseCountryLabel> by storeFactory.create(
        name = "ChooseCountryStore",
        initialState = ChooseCountryState(),
        bootstrapper = SimpleBootstrapper(ChooseCountryAction.Init, ChooseCountryAction.LoadAlphabet),
        executorFactory = { executor },
        reducer = reducer,
    )
