/*
 * Declares the Koin dependency graph for the phone confirmation screen. A caller resolves the view
 * model with a Position, and parametersOf hands that position on to the store and its
 * dependencies. The bootstrapper uses the position to start the store with a SetUpConfirmation
 * action. Repositories are registered under service interfaces, and API clients are built from the
 * Retrofit instance qualified as "retrofit".
 */
package uz.mytaxi.feature.auth.confirmation.di

import app.confirmation.ConfirmationAction
import network.api.BookmarksApi
import network.api.RegisterApi
import network.api.TokenApi
import timber.log.Timber
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.auth.confirmation.ConfirmationViewModel
import repository3.PlaceRepository
import repository3.PositionService
import repository3.RemoteService
import retrofit2.Retrofit
import map.state.MapReducer
import map.state.MapStateReducer
import com.arkivanov.mvikotlin.core.store.Bootstrapper
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import uz.mytaxi.core.model.Position
import uz.mytaxi.feature.auth.confirmation.data.ConfirmationRepositoryImpl
import uz.mytaxi.feature.auth.confirmation.data.FavouriteAddressesRepositoryImpl
import uz.mytaxi.feature.auth.confirmation.data.RegistrationRepositoryImpl
import uz.mytaxi.feature.auth.confirmation.store.ConfirmationExecutor
import uz.mytaxi.feature.auth.confirmation.store.ConfirmationStoreImpl

internal object PhoneConfirmation {

    val module = module {

        // Whoever requests this view model must pass a Position, because the destructured lambda
        // reads it from the parameters.
        viewModel { (position: Position) ->
            Timber.d("Position given to viewModel: $position")
            ConfirmationViewModel(get { parametersOf(position) }, get())
        }

        // Every resolution builds a new store, and the bind also makes it resolvable as
        // MapReducer.
        factory { (position: Position) ->
            ConfirmationStoreImpl(get(), get(), get(), get { parametersOf(position) })
        } bind MapReducer::class

        factory { (position: Position) ->
            Timber.d("Position given to bootstrapper: $position")
            // The bootstrapper's only job is to dispatch this one action carrying the given
            // position.
            SimpleBootstrapper(ConfirmationAction.SetUpConfirmation(position))
        } bind Bootstrapper::class

        // Because these are factories, each get returns a fresh instance rather than a shared one.
        factory { ConfirmationExecutor(get(), get(), get()) }
        factory { MapStateReducer() }

        factory { ConfirmationRepositoryImpl(get(), get(), get(), get()) } bind RemoteService::class
        factory { RegistrationRepositoryImpl(get(), get(), get()) } bind PositionService::class
        factory { FavouriteAddressesRepositoryImpl(get(), get()) } bind PlaceRepository::class

        // Each resolution calls create on the qualified Retrofit and returns a new client proxy.
        factory { get<Retrofit>(named("retrofit")).create(RegisterApi::class.java) } bind RegisterApi::class

        factory { get<Retrofit>(named("retrofit")).create(BookmarksApi::class.java) } bind BookmarksApi::class

        factory { get<Retrofit>(named("retrofit")).create(TokenApi::class.java) } bind TokenApi::class
    }
}
