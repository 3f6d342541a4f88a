/*
 * Koin module that wires the choose-country screen: the view model gets a store built from a store
 * factory, an executor and a reducer, and the executor receives the country use cases plus several
 * holders. Country data reaches GetCountriesUseCase through CountriesRepositoryImpl registered as
 * ItemSource. Everything except the view model is a factory, so each resolution builds new
 * instances and nothing is shared between them. PhoneNumberUtil, AppPreferences, StoreFactory and
 * ChooseCountryRouter are not defined here, so resolution fails unless another loaded module
 * provides them.
 */
package uz.mytaxi.feature.auth.choose_country.di

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import app.chooseCountry.ChooseCountryReducer
import app.chooseCountry.ChooseCountryStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import preferences.AppPreferences
import repository.RepositoryHolder
import repository.ScrollTargetHolder
import settings.ItemSource
import settings.SettingsHolder
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ui.adapters.ChooseCountryRouter
import ui.adapters.ChooseCountryViewModel
import uz.mytaxi.feature.auth.choose_country.data.repository.CountriesRepositoryImpl
import uz.mytaxi.feature.auth.choose_country.domain.GetCountriesUseCase
import uz.mytaxi.feature.auth.choose_country.domain.SearchCountriesUseCase
import uz.mytaxi.feature.auth.choose_country.store.ChooseCountryExecutor
import uz.mytaxi.feature.auth.choose_country.store.ChooseCountryStoreImpl

object ChooseCountry {
    val module: Module = module {
        // ViewModel
        viewModel {
            ChooseCountryViewModel(
                store = get<ChooseCountryStore>(), // см. ChooseCountryStoreImpl
                router = get<ChooseCountryRouter>()
            )
        }

        // связь стора с DI Koin (bind к интерфейсу)
        factory {
            // Because this is a factory, every new view model gets its own store, executor and
            // reducer rather than a shared one.
            ChooseCountryStoreImpl(
                storeFactory = get<StoreFactory>(),
                executor = get<ChooseCountryExecutor>(), // телодвижения для ChooseCountryStoreImpl
                reducer = get<ChooseCountryReducer>()
            )
        }.bind(ChooseCountryStore::class)

        // телодвижения для ChooseCountryStoreImpl
        factory {
            // Arguments are passed by position, so their order must match the executor's
            // constructor.
            ChooseCountryExecutor(
                get<GetCountriesUseCase>(), // геттер списка стран
                get<SearchCountriesUseCase>(), // фильтер-геттер списка стран
                get<RepositoryHolder>(),
                get<ScrollTargetHolder>()
            )
        }
        
        factory { ChooseCountryReducer() }

        // геттер списка стран, используется в ChooseCountryExecutor
        factory {
            GetCountriesUseCase(repository = get<ItemSource>()) // см. CountriesRepositoryImpl
        }
        
        // фильтер-геттер списка стран, используется в ChooseCountryExecutor
        factory { SearchCountriesUseCase() }

        // A fresh SettingsHolder is created for every RepositoryHolder.
        factory { RepositoryHolder(get<SettingsHolder>()) }
        
        factory { ScrollTargetHolder() }
        
        // геттер списка стран bind() к интерфейсу ItemSource
        factory {
            // The ItemSource binding is what get<ItemSource>() in the GetCountriesUseCase
            // definition resolves to.
            CountriesRepositoryImpl(
                phoneNumberUtil = get<PhoneNumberUtil>(),
                preferences = get<AppPreferences>()
            )
        }.bind(ItemSource::class)

        factory { SettingsHolder(get<AppPreferences>()) }
    }
}
