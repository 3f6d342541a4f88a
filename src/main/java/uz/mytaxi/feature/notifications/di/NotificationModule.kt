/*
 * Registers the notifications feature's dependencies with Koin. DAOs come from the shared
 * database, HTTP services come from the Retrofit instance qualified as "retrofit", and both feed
 * the two repositories. The repositories feed the use cases, which are grouped into aggregate
 * use-case objects. Each `get()` resolves by the declared type of its constructor parameter.
 * Definitions made with `single` are built lazily on first request and then reused, while
 * `viewModel` definitions are created per ViewModel owner.
 */
package uz.mytaxi.feature.notifications.di

import app.client.NewsApi
import app.client.NotificationsService
import app.client.PromocodeApi
import app.dao.NotificationDao
import app.dao.OrderDao
import feature.notifications.usecase.LoadNotificationsDatabaseUseCase
import feature.notifications.usecase.NotificationDetailUseCases
import feature.notifications.usecase.NotificationsUseCase
import feature.notifications.usecase.NotificationsUseCases
import feature.notifications.usecase.PromoCodeUseCase
import feature.notifications.usecase.ReadAllNotificationsUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.notifications.api.NotificationApi
import app.notifications.api.TimeApi
import retrofit2.Retrofit
import feature.notifications.NotificationDetailReducer
import feature.notifications.NotificationReducerImpl
import notifications.DefaultNotificationReducer
import notifications.NotificationReducer
import uz.mytaxi.core.database.MyTaxiDatabase
import uz.mytaxi.feature.notifications.data.repository.NotificationDetailRepositoryImpl
import uz.mytaxi.feature.notifications.data.repository.NotificationsRepositoryImpl
import uz.mytaxi.feature.notifications.domain.interactor.CheckIsExistPromoCodeUseCase
import uz.mytaxi.feature.notifications.domain.interactor.GetNotificationDetailBackendUseCase
import uz.mytaxi.feature.notifications.domain.interactor.GetNotificationDetailDatabaseUseCase
import uz.mytaxi.feature.notifications.domain.interactor.GetPromoCodeFromBackendUseCase
import uz.mytaxi.feature.notifications.domain.interactor.InactiveAllPromoCodesUseCase
import uz.mytaxi.feature.notifications.domain.interactor.SavePromoCodeDatabaseUseCase
import uz.mytaxi.feature.notifications.presentation.viewmodel.notificationdetail.NotificationDetailViewModel
import uz.mytaxi.feature.notifications.presentation.viewmodel.notifications.NotificationsViewModel

val notificationModule = module {

    // `MyTaxiDatabase` is not declared in this module, so another loaded module has to supply it,
    // or resolution fails when the DAO is first requested.
    single { get<MyTaxiDatabase>().notificationDao() } bind NotificationDao::class
    single { get<MyTaxiDatabase>().orderDao() } bind OrderDao::class
    // The lookup uses the "retrofit" qualifier, so only a Retrofit definition registered under
    // that exact name satisfies it.
    single { get<Retrofit>(named("retrofit")).create(NotificationsService::class.java) } bind NotificationsService::class

    // `bind` adds `TimeApi` as a secondary type, so any request for `TimeApi` receives this same
    // repository instance.
    single { NotificationsRepositoryImpl(get(), get()) } bind TimeApi::class

    single { LoadNotificationsDatabaseUseCase(get()) }

    single {
        NotificationsUseCase(
            get(),
        )
    }

    single { ReadAllNotificationsUseCase(get()) }

    single {
        NotificationsUseCases(
            get(),
            get(),
            get()
        )
    }

    // Declaring the interface type lets the get() call below resolve by constructor
    // parameter type.
    single<NotificationReducer> { DefaultNotificationReducer() }

    // Unlike the `single` entries, this builds an instance for each ViewModel owner rather than
    // sharing one across the app.
    viewModel { NotificationsViewModel(
        get(),
        get()
    ) }

    single { get<Retrofit>(named("retrofit")).create(NewsApi::class.java) } bind NewsApi::class
    single { get<Retrofit>(named("retrofit")).create(PromocodeApi::class.java) } bind PromocodeApi::class

    // Bound to `NotificationApi`, so consumers asking for that interface get this one shared
    // repository.
    single {
        NotificationDetailRepositoryImpl(
            notificationDao = get(),
            get(),
            get(),
            get()
        )
    } bind NotificationApi::class

    single { GetNotificationDetailDatabaseUseCase(get()) }

    single { GetNotificationDetailBackendUseCase(get()) }

    single { PromoCodeUseCase(get()) }

    single { GetPromoCodeFromBackendUseCase(get()) }

    single { CheckIsExistPromoCodeUseCase(get()) }

    single { InactiveAllPromoCodesUseCase(get()) }

    single { SavePromoCodeDatabaseUseCase(get()) }

    // The order of these `get()` calls carries no meaning, because each one resolves from its
    // parameter's type.
    single {
        NotificationDetailUseCases(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // Declared as the interface type so constructors expecting `NotificationDetailReducer` can
    // resolve it, and being `single` every such consumer shares one instance.
    single<NotificationDetailReducer> { NotificationReducerImpl() }

    viewModel { NotificationDetailViewModel(
        get(),
        get()
    ) }
}
