/*
 * Koin module for the corporate feature that creates API services from a shared Retrofit instance,
 * builds repositories and helpers on top of them, and supplies view models. Each get() is resolved
 * by parameter type when a definition is first requested, so the order of declarations here does
 * not matter. Retrofit and Context must come from another loaded module.
 */
package uz.mytaxi.feature.corporate.di

import android.app.DownloadManager
import android.content.Context
import api.CorporateAccountApi
import app.corporate.CorporateOrdersApi
import app.corporate.EmployeeDetailsApi
import app.corporate.EmployeeListApi
import app.corporate.EmployeeSearchApi
import feature.corporate.data.CorporateOrderApi
import feature.corporate.data.CorporateOrderGateway
import feature.corporate.data.CorporateOrderRepository
import app.corporate.navigation.CorporateMainViewModel
import app.ui.counter.NetworkHelper
import corporate.order.CorporateOrderDetailViewModel
import app.orders.navigation.PagingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import app.report.ReportViewModel
import retrofit2.Retrofit
import app.tracking.EventLogger
import app.tracking.EventTracker
import uz.mytaxi.feature.corporate.data.repository.CorporateRepositoryImpl
import uz.mytaxi.feature.corporate.data.repository.EditEmployeeRepository
import uz.mytaxi.feature.corporate.ui.employee.viewmodel.EditEmployeeViewModel
import uz.mytaxi.feature.corporate.ui.employee.viewmodel.EmployeeViewModel
import uz.mytaxi.feature.corporate.ui.employee.viewmodel.SearchEmployeeViewModel

object Corporate {
    /** The name App lists this module under. */
    val module get() = corporateModule


    val corporateModule = module {

        // Each API interface is generated from the same Retrofit instance, so all of them share
        // its base URL and client setup.
        single { get<Retrofit>().create(CorporateOrdersApi::class.java) } bind CorporateOrdersApi::class
        single { get<Retrofit>().create(CorporateAccountApi::class.java) } bind CorporateAccountApi::class

        // The three constructor arguments are resolved by type, and bind also lets callers that
        // ask for CorporateOrderApi receive this same instance.
        single {
            CorporateRepositoryImpl(
                get(),
                get(),
                get(),
            )
        } bind CorporateOrderApi::class

        // Anything that requests EventLogger gets this tracker, which sends its events through
        // CorporateOrdersApi.
        single { EventTracker(get<CorporateOrdersApi>()) } bind EventLogger::class

        single {
            val context = get<Context>()
            // The cast throws if the system service lookup returns null.
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }

        // This view model is declared as single rather than viewModel, so one instance is shared
        // everywhere and is not tied to a screen's lifecycle.
        single {
            SearchEmployeeViewModel(
                get(),
                get()
            )
        }

        single { CorporateOrderGateway(get()) }
        single { get<Retrofit>().create(EmployeeSearchApi::class.java) } bind EmployeeSearchApi::class
        single { CorporateOrderRepository(get()) }
        single { EditEmployeeRepository(get(), get()) }
        single { NetworkHelper(get()) }
        single { get<Retrofit>().create(EmployeeListApi::class.java) } bind EmployeeListApi::class

        single { get<Retrofit>().create(EmployeeDetailsApi::class.java) } bind EmployeeDetailsApi::class

        viewModel { CorporateMainViewModel(get()) }
        viewModel {
            PagingViewModel(get())
        }

        viewModel {
            // Gets the DownloadManager singleton declared above.
            ReportViewModel(get<DownloadManager>(), get(), get())
        }

        viewModel { EmployeeViewModel(get(), get()) }

        viewModel { EditEmployeeViewModel(get()) }

        viewModel { CorporateOrderDetailViewModel(get()) }
    }
}
