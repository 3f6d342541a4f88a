/*
 * Wires the help and chat screens into Koin, each inside the scope of its fragment. Each scope
 * binds an API made from the shared Retrofit instance, a repository built on that API, and a view
 * model that depends on the repository through its interface. Definitions inside a scope resolve
 * lazily, so their order does not matter.
 */
package uz.mytaxi.feature.customer_care.di

import ap.ChatApi
import ap.LogApi
import domain.LogsRepository
import app.payment.remote.CardSubmitApi
import preferences.UserPreferences
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import uz.mytaxi.feature.customer_care.data.repository.ChatRepositoryImpl
import uz.mytaxi.feature.customer_care.data.repository.HelpRepositoryImpl
import uz.mytaxi.feature.customer_care.ui.ChatFragment
import uz.mytaxi.feature.customer_care.ui.HelpFragment
import uz.mytaxi.feature.customer_care.ui.viewmodel.ChatViewModel
import uz.mytaxi.feature.customer_care.ui.viewmodel.HelpViewModel
import uz.mytaxi.logger.manager.LogManager
import xyz.valnelix.checkinternet.CheckInternet

object CustomerCare {
    val module = module {
        scope<HelpFragment> {
            // The scoped LogApi is made once per HelpFragment scope and reused by every repository
            // created inside it.
            scoped<LogApi> { get<Retrofit>().create(LogApi::class.java) } bind LogApi::class
            viewModel { HelpViewModel(get<LogsRepository>(), get<LogManager>()) }
            // A factory builds a new repository, with a new CheckInternet, on each resolution. The
            // LogsRepository binding is what lets the view model above resolve it.
            factory { HelpRepositoryImpl(get<LogApi>(), get<UserPreferences>(), CheckInternet()) } bind LogsRepository::class
        }
        scope<ChatFragment> {
            // The CardSubmitApi requested here is supplied by the ChatRepositoryImpl binding on
            // the next line.
            viewModel { ChatViewModel(get<CardSubmitApi>()) }
            factory { ChatRepositoryImpl(get<ChatApi>()) } bind CardSubmitApi::class
            // Unlike LogApi, ChatApi is a factory, so each resolution creates a new Retrofit
            // proxy.
            factory<ChatApi> { get<Retrofit>().create(ChatApi::class.java) } bind ChatApi::class
        }
    }
}
