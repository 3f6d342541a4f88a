/*
 * Koin module for the add-card feature that builds two Retrofit API clients, the executor,
 * reducer, store and view model. Every entry except the view model is a factory, so each injection
 * gets a new instance.
 */
package uz.mytaxi.feature.payment.add_card.di

import app.payment.addcard.AddCardReducer
import app.payment.addcard.AddCardStore
import addcardui.AddCardViewModel
import app.payment.api.PaymentApi
import app.payment.api.SubscribeApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import uz.mytaxi.feature.payment.add_card.store.AddCardExecutor
import uz.mytaxi.feature.payment.add_card.store.AddCardStoreImpl

object AddCard {
    val module: Module = module {
        factory {
            // The qualifiers must match names registered for Retrofit instances elsewhere, or
            // resolution fails at runtime.
            val retrofit: Retrofit = get(named("payme_retrofit"))
            retrofit.create(SubscribeApi::class.java)
        }
        factory { get<Retrofit>(named("retrofit")).create(PaymentApi::class.java) }

        // Both constructor arguments are resolved by type from the graph.
        factory { AddCardExecutor(get(), get()) }
        factory { AddCardReducer() }

        // Registered as the implementation and additionally bound to the store interface
        factory {
            AddCardStoreImpl(
                storeFactory = get(),
                executor = get(),
                reducer = get()
            )
        } bind AddCardStore::class

        // Declared with viewModel so Koin ties the instance to the owner's ViewModel lifecycle.
        viewModel { AddCardViewModel(get(), get()) }
    }
}
