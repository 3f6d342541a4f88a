/*
 * Koin module that wires the enter-phone screen. The view model takes the phone number store and
 * the router. The store, executor, reducer, repository and API come from factories, so each lookup
 * builds a new instance. The API is created from a Retrofit instance that must already be in the
 * graph.
 */
package uz.mytaxi.feature.auth.enter_phone.di

import app.agreement.LocationLookup
import app.agreement.PhoneNumberHolder
import network.api.RegisterApi as RegistrationApi
import kh.EnterPhoneNumberRepository
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import app.phone.PhoneNumberReducer
import app.phone.PhoneNumberStore
import phonenumber.PhoneNumberRouter as Router
import presentation.EnterPhoneViewModel
import retrofit2.Retrofit
import uz.mytaxi.feature.auth.enter_phone.data.RegistrationRepositoryImpl
import uz.mytaxi.feature.auth.enter_phone.store.PhoneNumberExecutor
import uz.mytaxi.feature.auth.enter_phone.store.PhoneNumberStoreImpl

object EnterPhone {

    val module = module {

        viewModel {
            // The explicit type arguments pick the store interface and the aliased router; the
            // store resolves to PhoneNumberStoreImpl through the bind below.
            EnterPhoneViewModel(get<PhoneNumberStore>(), get<Router>())
        }

        factory { PhoneNumberUtil.createInstance(androidContext()) }

        // Its three arguments are resolved by parameter type.
        factory { PhoneNumberStoreImpl(get(), get(), get()) }.bind(PhoneNumberStore::class)

        factory { PhoneNumberExecutor(get(), get()) }

        factory { PhoneNumberReducer() }

        factory { PhoneNumberHolder(get()) }

        // Resolvable as LocationLookup, as the code check's EnterPhoneNumberRepository and by its
        // own class; needs RegistrationApi, ErrorMessageManager and AppPreferences in the graph.
        factory { RegistrationRepositoryImpl(get(), get(), get()) }.bind(LocationLookup::class).bind(EnterPhoneNumberRepository::class)

        factory { get<Retrofit>().create(RegistrationApi::class.java) }.bind(RegistrationApi::class)
    }
}
