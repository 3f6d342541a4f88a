package uz.mytaxi.feature.payment.confirm_card.di

import confirmcard2.ConfirmAction
import confirmcard2.ConfirmCardReducer
import confirmcard2.ConfirmCardStore
import confirmcard.ConfirmCardViewModel
import mvi.Bootstrapper
import mvi.ConfirmationParams
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import paymentapi.ConfirmApi
import paymentapi.PaymentApi
import retrofit2.Retrofit
import uz.mytaxi.core.model.payment.Confirmation
import uz.mytaxi.feature.payment.confirm_card.store.ConfirmCardExecutor
import uz.mytaxi.feature.payment.confirm_card.store.ConfirmCardStoreImpl

object ConfirmCard {

    val module = module {

        // Each API is built from a differently qualified Retrofit instance. The qualifier decides
        // which instance is used, so the two qualifiers must not be swapped.
        factory<PaymentApi> {
            get<Retrofit>(named("payme_retrofit")).create(PaymentApi::class.java)
        }
        factory<ConfirmApi> {
            get<Retrofit>(named("retrofit")).create(ConfirmApi::class.java)
        }
        factory {
            ConfirmCardExecutor(
                api = get(),
                confirmApi = get(),
                settings = get()
            )
        }
        factory { ConfirmCardReducer() }
        // A Confirmation parameter must be passed on every resolution. The qualifier must match
        // the one the store passes to get below.
        factory(named("ConfirmCardBootstrapper")) { (data: Confirmation) ->
            Bootstrapper(ConfirmAction.ConfirmationReceived(data))
        } bind ConfirmationParams::class
        // Declared as a factory, so each view model gets a fresh store. The data is forwarded to
        // the bootstrapper, which starts the store with ConfirmationReceived.
        factory { (data: Confirmation) ->
            ConfirmCardStoreImpl(
                phoneStorage = get(),
                executor = get(),
                reducer = get(),
                confirmationParams = get(
                    named("ConfirmCardBootstrapper"),
                    parameters = { parametersOf(data) }
                )
            )
        } bind ConfirmCardStore::class
        viewModel { (data: Confirmation) ->
            ConfirmCardViewModel(
                store = get {
                    // Passes the Confirmation down to the store. The store's destructured
                    // parameter cannot resolve without it.
                    parametersOf(data)
                },
                navigator = get()
            )
        }
    }
}
