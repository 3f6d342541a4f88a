/*
 * A Koin module for card editing. It provides a CardsApi from a named Retrofit, plus the executor,
 * reducer and store as factories, so each request gets a new instance. It also provides the view
 * model.
 */
package uz.mytaxi.feature.payment.edit_card.di

import app.cardedit.EditCardReducer
import app.cardedit.EditCardStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.payment.CardsApi
import feature.payment.ui.EditCardViewModel
import preferences.AppPreferences
import retrofit2.Retrofit
import uz.mytaxi.feature.payment.edit_card.store.EditCardExecutor
import uz.mytaxi.feature.payment.edit_card.store.EditCardStoreImpl

object EditCard {

    val module = module {

        factory {
            // The mockRetrofit preference chooses which named Retrofit builds the API. Resolution
            // fails if nothing is bound under that name.
            val retrofit: String = if (get<AppPreferences>().mockRetrofit)
                "mock_retrofit"
            else
                "retrofit"
            (get<Retrofit>(
                named(retrofit)
            )).create(CardsApi::class.java)
        }

        factory {
            EditCardExecutor(get(), get(), get())
        }

        factory {
            EditCardReducer()
        }

        // The bind call also registers this store under EditCardStore, so it can be injected by
        // that type.
        factory {
            EditCardStoreImpl(get(), get(), get())
        } bind EditCardStore::class

        viewModel {
            EditCardViewModel(get(), get())
        }
    }
}
