/*
 * Registers the main payment screen in Koin: a payment methods API built from one of two Retrofit
 * instances, the executor and reducer, a store exposed as PaymentStore, and the view model that
 * uses it. Every entry is a factory, so each resolution builds a new object instead of sharing
 * one.
 */
package uz.mytaxi.feature.payment.main.di

import com.arkivanov.mvikotlin.core.store.StoreFactory
import resources.ResourceManager
import preferences.AppPreferences
import preferences.PaymentPreferences
import preferences.UserPreferences
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module
import app.payment.api.PaymentMethodsApi
import retrofit2.Retrofit
import uz.mytaxi.feature.payment.main.presentation.main_payment.MainPaymentViewModel
import uz.mytaxi.feature.payment.main.store.MainPaymentExecutor
import uz.mytaxi.feature.payment.main.store.MainPaymentStoreImpl
import payment.main.PaymentStateReducer
import payment.main.PaymentStore

object MainPayment {

    val module = module {

        factory {
            // Picks the Retrofit instance registered under the matching qualifier
            val apiUrl = when (get<AppPreferences>().mockRetrofit) {
                true -> "mock_retrofit"
                false -> "retrofit"
            }

            // Koin fails at resolution if no Retrofit is registered under the chosen qualifier;
            // create then builds an implementation of the interface.
            get<Retrofit>(StringQualifier(apiUrl)).create(PaymentMethodsApi::class.java)
        }

        factory {
            MainPaymentExecutor(
                get<UserPreferences>(),
                get<PaymentPreferences>(),
                get<PaymentMethodsApi>(),
                get<ResourceManager>(),
            )
        }

        factory { PaymentStateReducer() }

        // Bound to PaymentStore so the view model below can request the interface; each view model
        // gets its own store.
        factory {
            MainPaymentStoreImpl(
                get<StoreFactory>(),
                get<MainPaymentExecutor>(),
                get<PaymentStateReducer>(),
            )
        } bind PaymentStore::class

        viewModel {
            MainPaymentViewModel(
                paymentStore = get<PaymentStore>()
            )
        }

    }
}
