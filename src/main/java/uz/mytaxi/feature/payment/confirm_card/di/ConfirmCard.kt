/*
 * Registers Koin definitions for the confirm-card screen: two Retrofit APIs, an executor, a
 * reducer, a bootstrapper, a store and a view model. A Confirmation given to the view model is
 * passed to the store, then to the bootstrapper, which emits ConfirmationReceived as the store's
 * first action. Each definition is a factory, so every lookup builds a new instance.
 */
package uz.mytaxi.feature.payment.confirm_card.di

import confirmcard2.ConfirmAction
import confirmcard2.ConfirmCardReducer
import confirmcard2.ConfirmCardStore
import confirmcard.ConfirmCardViewModel
import com.arkivanov.mvikotlin.core.store.Bootstrapper
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.payment.api.PaymentApi
import app.payment.api.SubscribeApi
import retrofit2.Retrofit
import uz.mytaxi.core.model.payment.Confirmation
import uz.mytaxi.feature.payment.confirm_card.store.ConfirmCardExecutor
import uz.mytaxi.feature.payment.confirm_card.store.ConfirmCardStoreImpl

object ConfirmCard {

    val module = module {

        factory<SubscribeApi> {
            // Two Retrofit instances are told apart by name, so SubscribeApi and PaymentApi can
            // use different clients.
            get<Retrofit>(named("payme_retrofit")).create(SubscribeApi::class.java)
        }
        factory<PaymentApi> {
            get<Retrofit>(named("retrofit")).create(PaymentApi::class.java)
        }
        factory {
            ConfirmCardExecutor(
                subscribeApi = get(),
                paymentApi = get(),
                userSettings = get()
            )
        }
        factory { ConfirmCardReducer() }
        // This qualifier must match the one the store factory asks for, or resolution fails.
        factory(named("ConfirmCardBootstrapper")) { (data: Confirmation) ->
            SimpleBootstrapper(ConfirmAction.ConfirmationReceived(data))
        } bind Bootstrapper::class
        factory { (data: Confirmation) ->
            ConfirmCardStoreImpl(
                storeFactory = get(),
                executor = get(),
                reducer = get(),
                bootstrapper = get(
                    named("ConfirmCardBootstrapper"),
                    parameters = { parametersOf(data) }
                )
            )
        } bind ConfirmCardStore::class
        viewModel { (data: Confirmation) ->
            ConfirmCardViewModel(
                get {
                    // Passes the Confirmation on, because the store factory reads it from its
                    // parameters.
                    parametersOf(data)
                },
                get()
            )
        }
    }
}
