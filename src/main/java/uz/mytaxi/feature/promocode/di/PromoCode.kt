/*
 * Declares the Koin module that wires the promo-code feature: a Retrofit-backed API, database
 * DAOs, repositories, managers, a store with its executor and reducer, and the view models that
 * use them. Most definitions are factories, so each injection builds a new instance. Only
 * PromoCodeRepository is shared, once per PromocodeFragment scope.
 */
package uz.mytaxi.feature.promocode.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import app.promo.api.PromocodeApi
import promocodedata.PromoCodeApi
import promocodedata.PromoCodeRepository
import promocodemain.PromocodeMainViewModel
import promocodestore.PromocodeMainReducer
import promocodestore.PromocodeMainStore
import retrofit2.Retrofit
import uz.mytaxi.core.database.MyTaxiDatabase
import uz.mytaxi.feature.promocode.manager.ErrorMessageManager
import uz.mytaxi.feature.promocode.manager.PromoCodeManager
import uz.mytaxi.feature.promocode.repository.AddPromoCodeRepository
import uz.mytaxi.feature.promocode.store.PromocodeMainExecutor
import uz.mytaxi.feature.promocode.store.PromocodeMainStoreImpl
import uz.mytaxi.feature.promocode.ui.PromocodeFragment
import uz.mytaxi.feature.promocode.viewmodel.AddPromoCodeViewModel
import uz.mytaxi.feature.promocode.viewmodel.PromoCodeViewModel

object PromoCode {
    /** The name App lists this module under. */
    val module get() = promoCodeModule

    /**
     * Built once, when the object initializes, and returned unchanged by the module getter.
     */
    val promoCodeModule = module {
        viewModel {
            AddPromoCodeViewModel(
                get()
            )
        }
        // The bind makes requests for PromoCodeApi resolve to a fresh AddPromoCodeRepository.
        factory {
            AddPromoCodeRepository(
                get(),
                get()
            )
        } bind PromoCodeApi::class

        // The database is resolved from the graph, and Koin throws at resolution if no definition
        // exists.
        factory {
            ErrorMessageManager(get<MyTaxiDatabase>().errorMessageDao())
        }

        // These definitions resolve only inside a PromocodeFragment scope.
        scope<PromocodeFragment> {
            viewModel {
                PromoCodeViewModel(
                    get()
                )
            }
            scoped {
                PromoCodeRepository(
                    get()
                )
            }
        }

        factory {
            PromoCodeManager(
                get<MyTaxiDatabase>().promoCodeDao(),
                get()
            )
        }

        // Every injection calls Retrofit.create again and gets a new proxy.
        factory {
            get<Retrofit>().create(PromocodeApi::class.java)
        } bind PromocodeApi::class

        factory {
            PromocodeMainExecutor(
                get(),
                get()
            )
        }
        factory {
            PromocodeMainReducer()
        }
        // Each get() is matched by constructor parameter type, for example the executor and
        // reducer declared above.
        factory {
            PromocodeMainStoreImpl(get(), get(), get())
        } bind PromocodeMainStore::class

        viewModel {
            PromocodeMainViewModel(get())
        }
    }
}
