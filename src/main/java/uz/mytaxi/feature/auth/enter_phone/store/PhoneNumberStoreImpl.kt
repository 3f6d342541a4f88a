/*
 * Builds the phone-number store by delegating every Store member to one made by the given factory.
 * At start the bootstrapper emits a single country setup action, the injected executor handles
 * that action and the register intents, and the reducer folds the executor's messages into
 * PhoneNumberState.
 */
package uz.mytaxi.feature.auth.enter_phone.store

import app.phone.PhoneNumberReducer
import app.phone.PhoneNumberState
import app.phone.PhoneNumberStore
import app.registration.CountryEvent
import app.registration.FormEvent
import app.registration.RegisterEvent
import app.registration.ScreenState
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import country.ViewBindings

class PhoneNumberStoreImpl(
    storeFactory: StoreFactory,
    executor: PhoneNumberExecutor,
    reducer: PhoneNumberReducer
) : PhoneNumberStore,
    Store<RegisterEvent, PhoneNumberState, ScreenState> by storeFactory.create(
        name = "PhoneNumberStore",
        initialState = PhoneNumberState(),
        bootstrapper = SimpleBootstrapper(
            CountryEvent.SetUpCountry(
                ViewBindings.defaultCountryCode,
                ViewBindings.defaultFlagName
            )
        ),
        executorFactory = { executor },
        reducer = reducer as Reducer<PhoneNumberState, FormEvent>
    )
