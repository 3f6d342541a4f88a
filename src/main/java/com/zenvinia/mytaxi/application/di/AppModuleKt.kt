/*
 * Declares the app's Koin dependency graph in one module. It registers a preference store, the
 * Retrofit service interfaces, the Room DAOs, the repositories, the managers and the view models.
 * Retrofit, SharedPreferences and MyTaxiDatabase are resolved with get(), so whatever Koin setup
 * loads this module has to supply them; otherwise the first lookup that reaches them fails at
 * runtime. Koin builds each `single` lazily on first request and shares it afterwards, and each
 * `viewModel` is built per owner. Definitions look up their dependencies only when they are built,
 * so the order of entries inside the block does not matter.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.navigationFragments.data.remote.GeneralApi
import android.content.SharedPreferences
import com.zenvinia.mytaxi.navigationFragments.data.remote.ApiService
import app.api.BookmarkAddApi
import app.api.BookmarkApi
import api2.CorpRegisterService
import app.client.PromocodeApi
import com.zenvinia.mytaxi.navigationFragments.data.remote.RateApi
import network.OrderApiService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import api2.ClientService
import api2.OrderService
import api2.SessionService
import com.google.android.gms.location.FusedLocationProviderClient
import com.zenvinia.mytaxi.manager.CleanerManager
import com.zenvinia.mytaxi.mvvm.address.repository.AddressRepositoryRoomImpl
import com.zenvinia.mytaxi.mvvm.comment.CommentViewModel
import com.zenvinia.mytaxi.mvvm.errorMessage.ErrorMessageRepositoryImpl
import com.zenvinia.mytaxi.mvvm.notification.repository.NotificationRepositoryImpl
import com.zenvinia.mytaxi.mvvm.order.manager.NewOrderManager
import com.zenvinia.mytaxi.mvvm.order.repository.OrderRepositoryImpl
import com.zenvinia.mytaxi.mvvm.user.manager.NewUserManager
import com.zenvinia.mytaxi.mvvm.user.repository.UserRepositoryImpl
import com.zenvinia.mytaxi.mvvm.user.viewmodel.UserViewModel
import com.zenvinia.mytaxi.navigationFragments.data.repository.AddressRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.data.repository.PaymentRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.repository.EditPhoneNumberRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.repository.UpdateVerifyCodeRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository.AddAddressRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository.AddressSearchRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository.EditFavoriteRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository.FavoritesRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.mapPicker.repository.MapPickerRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.repository.OrderCheckRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.data.repository.CreateOrderRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.data.repository.LocationRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.repository.OrderStatusRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.profile.repository.ProfileRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.register.repository.VerifyCodeRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.settings.repository.ChangeLangRepositoryImpl
import app.debt.PayDebtViewModel
import comment.CommentRepository
import contacts.ContactsLocalSource
import com.zenvinia.mytaxi.navigationFragments.data.repository.RateRepository
import com.zenvinia.mytaxi.navigationFragments.data.repository.RateRepositoryImp
import com.zenvinia.mytaxi.util.Settings
import api.OrderApi
import logger.LoggerApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import ui.RateOrderViewModel
import uz.mytaxi.error_message.ErrorMessageManager
import uz.mytaxi.logger.api.LoggerCollector
import app.payment.CardsApi
import api.phone.PhoneUpdateApi
import api.phone.PhoneUpdateVerifyApi
import retrofit2.Retrofit
import route.RouteViewModel
import network.ApiService as NetworkApiService
import state.AppState
import app.common.PreferenceStorage
import uz.mytaxi.core.database.MyTaxiDatabase
import uz.mytaxi.core.network.util.ConnectivityManagerNetworkMonitor
import service.AddressService
import xyz.valnelix.checkinternet.CheckInternet
import com.zenvinia.mytaxi.activity.dortatia.NewMaxApiService
import com.zenvinia.mytaxi.api.newApi.DataApi
import com.zenvinia.mytaxi.manager.PaymentManager
import com.zenvinia.mytaxi.navigationFragments.ui.promocode.PromocodeViewModel

val appModule = module {
    // The SharedPreferences instance comes from the container, so every consumer of
    // PreferenceStorage reads and writes the same preferences file.
    single { PreferenceStorage(get<SharedPreferences>()) }

    // Retrofit service interfaces
    single { get<Retrofit>().create(ApiService::class.java) }
    // Each create call returns a proxy for the interface, built from the single shared Retrofit.
    // All of these services therefore use the same base URL, converters and HTTP client, and none
    // of them is rebuilt after the first lookup.
    single { get<Retrofit>().create(GeneralApi::class.java) }
    single { get<Retrofit>().create(BookmarkAddApi::class.java) }
    single { get<Retrofit>().create(BookmarkApi::class.java) }
    single { get<Retrofit>().create(PromocodeApi::class.java) }
    single { get<Retrofit>().create(OrderApiService::class.java) }
    single { get<Retrofit>().create(PhoneUpdateApi::class.java) }
    single { get<Retrofit>().create(PhoneUpdateVerifyApi::class.java) }
    single { get<Retrofit>().create(RateApi::class.java) }
    single { get<Retrofit>().create(AddressService::class.java) }
    single { get<Retrofit>().create(NetworkApiService::class.java) }
    single { get<Retrofit>().create(CorpRegisterService::class.java) }
    single { get<Retrofit>().create(CardsApi::class.java) }
    single { get<Retrofit>().create(NewMaxApiService::class.java) }
    single { get<Retrofit>().create(DataApi::class.java) }

    // DAOs provided by the Room database
    single { get<MyTaxiDatabase>().addressDao() }
    // Each accessor's return type is the type Koin registers it under, so callers ask for the DAO
    // type itself. The DAOs come from the one MyTaxiDatabase instance, so they share its
    // connection and transactions.
    single { get<MyTaxiDatabase>().commentDao2() }
    single { get<MyTaxiDatabase>().orderDao() }
    single { get<MyTaxiDatabase>().commentDao() }
    single { get<MyTaxiDatabase>().userDao() }
    single { get<MyTaxiDatabase>().notificationDao() }
    single { get<MyTaxiDatabase>().cacheClearDao() }
    single { get<MyTaxiDatabase>().contactDao() }
    single { get<MyTaxiDatabase>().userSessionSource() }

    // AppState, and RouteViewModel below it, are plain singletons rather than `viewModel` entries.
    // Their state lives for the whole process and is shared by every screen that injects them,
    // instead of being cleared with a fragment.
    single { AppState() }
    // The order screen's route builder (CreateOrderFragment injects it).
    single { RouteViewModel() }
    // One CheckInternet instance is shared by every caller.
    single { CheckInternet() }
    // androidContext() is available only if startKoin was given an Android context. Without it,
    // building this monitor throws on first lookup.
    single { ConnectivityManagerNetworkMonitor(androidContext()) }

    // The rest of the definitions beside this module: each object builds one class, typed Any,
    // so it is cast here to the class it builds and bound to the interface that class implements.
    single(definition = AppModule7)
    // When an object is passed as `definition`, Koin uses its declared result type as the
    // registered type. Each of these is looked up by that type.
    single(definition = AppModule8)
    single(definition = AppModule9)
    // The cast fixes the type Koin registers, here ClientService. If the provider returns
    // something else, the ClassCastException surfaces on the first get, not at startup. `it`
    // passes on any parameters that the caller supplied with get().
    single { ClientServiceProvider.apply(this, it) as ClientService }
    single { SessionServiceProvider.apply(this, it) as SessionService }
    single { OrderServiceProvider.apply(this, it) as OrderService }
    // OrderApi is another proxy built from the same shared Retrofit.
    single { get<Retrofit>().create(OrderApi::class.java) }
    // LogManager's uploader and collector.
    single { get<Retrofit>().create(LoggerApi::class.java) }
    // The collector needs the application context, so it depends on androidContext() like the
    // monitor above.
    single { LoggerCollector(androidContext()) }

    // `bind` adds a second lookup type for the same instance. get<AddressRepositoryImpl>() and
    // get<AddressRepository>() from this package both return one object, not two copies.
    single { AddressRepositoryImplProvider.apply(this, it) as AddressRepositoryImpl } bind com.zenvinia.mytaxi.navigationFragments.data.repository.AddressRepository::class
    single { UserRepositoryImplProvider.apply(this, it) as UserRepositoryImpl } bind repository.UserRepository::class
    // Lookups for payment.ConfigService are answered by this payment repository. A new
    // ConfigService definition elsewhere would therefore compete with it for that type.
    single { PaymentRepositoryImplProvider.apply(this, it) as PaymentRepositoryImpl } bind payment.ConfigService::class
    single { NotificationRepositoryImplProvider.apply(this, it) as NotificationRepositoryImpl } bind domain.NotificationRepository::class
    single { CreateOrderRepositoryImplProvider.apply(this, it) as CreateOrderRepositoryImpl } bind repository.CreateOrderRepository::class
    single { AddressRepositoryRoomImplProvider.apply(this, it) as AddressRepositoryRoomImpl } bind address.AddressRepository::class
    single { ErrorMessageRepositoryImplProvider.apply(this, it) as ErrorMessageRepositoryImpl } bind errormessages.ErrorMessageRepository::class
    single { ContactRepositoryProvider.apply(this, it) as ContactsLocalSource } bind contacts.ContactsRepository::class
    // With no `bind`, this instance can be found only as CommentRepository.
    single { CommentRepositoryProvider.apply(this, it) as CommentRepository }
    single { VerifyCodeRepositoryImplProvider.apply(this, it) as VerifyCodeRepositoryImpl } bind kh.VerifyCodeRepository::class
    single { ProfileRepositoryImplProvider.apply(this, it) as ProfileRepositoryImpl } bind repositories.ProfileRepository::class
    // The order repository is what callers receive when they ask for app.geo.GeoApi.
    single { OrderRepositoryImplProvider.apply(this, it) as OrderRepositoryImpl } bind app.geo.GeoApi::class
    single { FavoritesRepositoryImplProvider.apply(this, it) as FavoritesRepositoryImpl } bind domain.FavoriteRepository::class
    single { AddressSearchRepositoryImplProvider.apply(this, it) as AddressSearchRepositoryImpl } bind repository.AddressSearchRepository::class
    single { MapPickerRepositoryImplProvider.apply(this, it) as MapPickerRepositoryImpl } bind app.location.AddressResolver::class
    single { AddAddressRepositoryImplProvider.apply(this, it) as AddAddressRepositoryImpl } bind repository.AddAddressRepository::class
    // These `...Definition` functions take the same (scope, parameters) pair as the provider
    // objects' apply. They feed the same cast-and-bind pattern.
    single { EditFavoriteRepositoryDefinition(this, it) as EditFavoriteRepositoryImpl } bind repository.EditFavoriteRepository::class
    single { OrderCheckRepositoryDefinition(this, it) as OrderCheckRepositoryImpl } bind dg.OrderCheckRepository::class
    single { OrderStatusRepositoryDefinition(this, it) as OrderStatusRepositoryImpl } bind api.service.RemoteDataSource::class
    single { EditPhoneNumberRepositoryDefinition(this, it) as EditPhoneNumberRepositoryImpl } bind repository2.DataSource::class
    single { UpdateVerifyCodeRepositoryDefinition(this, it) as UpdateVerifyCodeRepositoryImpl } bind repository2.UserRepository::class
    single { ChangeLangRepositoryDefinition(this, it) as ChangeLangRepositoryImpl } bind app.auth.api.ValidationApi::class
    // One FusedLocationProviderClient is shared, so every location request goes through the same
    // client.
    single { LocationClientDefinition(this, it) as FusedLocationProviderClient }
    // LocationRepositoryImpl is also reachable as domain.LocationRepository.
    single { LocationRepositoryDefinition(this, it) as LocationRepositoryImpl } bind domain.LocationRepository::class
    single { ErrorMessageManagerDefinition(this, it) as ErrorMessageManager }
    single { NewUserManagerDefinition(this, it) as NewUserManager }
    single { CleanerManagerDefinition(this, it) as CleanerManager }
    // These four managers are singletons, so any state they hold is shared by every screen that
    // injects them.
    single { NewOrderManagerDefinition(this, it) as NewOrderManager }
    // The older settings store that the address and rating repositories read.
    single { Settings(get()) }
    // The explicit type parameter registers this only as RateRepository. A lookup of
    // RateRepositoryImp by its own class finds nothing. Its two dependencies are inferred from the
    // constructor.
    single<RateRepository> { RateRepositoryImp(get(), get()) }
    // The promo code screens' manager (TaxiModule.providePaymentManager builds the same one).
    single { PaymentManager(androidContext(), get(), get()) }
    // `factory` builds a new PromocodeViewModel on every lookup. Nothing keeps it across
    // configuration changes or shares it between callers, and each one receives the single
    // PaymentManager-era dependency that get() resolves.
    factory { PromocodeViewModel(get()) }

    // View models: a new instance for each owner.
    viewModel { MainViewModelDefinition(this, it) as MainViewModel }
    // `it` carries the parameters given at injection, such as parametersOf(...). That lets a
    // definition take per-screen arguments while its other dependencies come from the graph.
    viewModel { CreateOrderViewModelDefinition(this, it) as CreateOrderViewModel }
    viewModel { OrderSharedViewModelDefinition(this, it) as OrderSharedViewModel }
    viewModel { RateOrderViewModelDefinition(this, it) as RateOrderViewModel }
    viewModel { AddressSearchViewModelDefinition(this, it) as AddressSearchViewModel }
    viewModel { PayDebtViewModelDefinition(this, it) as PayDebtViewModel }
    viewModel { UserViewModelDefinition(this, it) as UserViewModel }
    viewModel { CommentViewModelDefinition(this, it) as CommentViewModel }
    // These objects are passed straight in as view model definitions. Each one's declared result
    // type is the view model class it is registered under.
    viewModel(definition = AppModule70)
    viewModel(definition = AppModule71)
    viewModel(definition = AppModule72)
    viewModel(definition = AppModule74)
    viewModel(definition = AppModule75)
    viewModel(definition = AppModule76)
    viewModel(definition = AppModule77)
    viewModel(definition = AppModule78)
    viewModel(definition = AppModule79)
    viewModel(definition = AppModule80)
    viewModel(definition = AppModule81)
    viewModel(definition = AppModule82)
    viewModel(definition = AppModule83)
    viewModel(definition = AppModule84)
    viewModel(definition = AppModule85)
    viewModel(definition = AppModule86)
    viewModel(definition = AppModule87)

    // These singletons are looked up by the result type of each definition value. Like every
    // `single` here, each is built on first use, not when the module loads.
    single(definition = AppModule88)
    single(definition = AppModule89)
    // This definition's result type decides which interface it answers. Its type has to differ
    // from repository.UserRepository and repository2.UserRepository registered above, or the
    // lookups for that type collide.
    single(definition = userRepositoryDefinition)
    single(definition = dataSourceDefinition)
    // The log manager is a singleton, so it shares the LoggerApi and LoggerCollector instances
    // registered above with everything else that uses them.
    single(definition = logManagerDefinition)
    single(definition = addressManagerDefinition)
    single(definition = notificationsManagerDefinition)
    single(definition = orderDataSourceDefinition)
    single(definition = settingsApiHolderDefinition)
    single(definition = orderStatusPresenterDefinition)
}
