/*
 * Builds the application's dependency graph as the body of one module. AppModuleLambda.INSTANCE is
 * a one-argument function: invoking it with a KoinModule runs registerDefinitions, which adds 102
 * Koin BeanDefinition entries. Each entry pairs a type with the builder
 * AppModuleDefinitionN.INSTANCE, where N runs from 1 to 102 in the order the entries appear.
 * Singleton entries pass through m_2.k and module.indexPrimaryType, and 55 of them also go to
 * a_2.b together with a class. Factory entries for view models pass through l_2.r only. The module
 * itself is the only state shared between steps, and every entry is added to it.
 */
package com.zenvinia.mytaxi.application.di

import addressdata.AddressLocalSource
import addressdata.AddressRepository
import addressdata.AddressSource
import addressdata.ConfigService
import addresses.AddressRoomRepository
import androidx.activity.l_2
import androidx.fragment.app.m_2
import app.api.AddressSearchApi
import app.api.BookmarkAddApi
import app.api.BookmarkApi
import app.api.BookmarkListApi
import cards.CardApi
import data.ApiClient
import client.ApiClientBase
import com.zenvinia.mytaxi.manager.CleanerManager
import com.zenvinia.mytaxi.mvvm.address.manager.NewAddressManager
import com.zenvinia.mytaxi.mvvm.address.repository.AddressRepositoryRoomImpl
import com.zenvinia.mytaxi.mvvm.address.viewmodel.AddressViewModel
import com.zenvinia.mytaxi.mvvm.comment.CommentViewModel
import com.zenvinia.mytaxi.mvvm.contact.ContactsViewModel
import com.zenvinia.mytaxi.mvvm.errorMessage.ErrorMessageRepositoryImpl
import com.zenvinia.mytaxi.mvvm.errorMessage.ErrorMessageViewModel
import com.zenvinia.mytaxi.mvvm.notification.manager.NewNotificationsManager
import com.zenvinia.mytaxi.mvvm.notification.repository.NotificationRepositoryImpl
import com.zenvinia.mytaxi.mvvm.notification.viewmodel.NotificationsViewModel
import com.zenvinia.mytaxi.mvvm.order.manager.NewOrderManager
import com.zenvinia.mytaxi.mvvm.order.repository.OrderRepositoryImpl
import com.zenvinia.mytaxi.mvvm.order.viewmodel.OrderViewModel
import com.zenvinia.mytaxi.mvvm.user.manager.NewUserManager
import com.zenvinia.mytaxi.mvvm.user.repository.UserRepositoryImpl
import com.zenvinia.mytaxi.mvvm.user.viewmodel.UserViewModel
import com.zenvinia.mytaxi.navigationFragments.data.repository.AddressRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.data.repository.PaymentRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.repository.EditPhoneNumberRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.repository.UpdateVerifyCodeRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.viewmodel.EditPhoneNumberViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.viewmodel.UpdateVerifyCodeViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository.AddAddressRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository.AddressSearchRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository.EditFavoriteRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository.FavoritesRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.viewmodel.AddAddressViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.viewmodel.AddressSearchViewModel2
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.viewmodel.EditFavoriteViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.viewmodel.FavoritesViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.mapPicker.repository.MapPickerRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.mapPicker.viewmodel.MapPickerViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.repository.OrderCheckRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.viewmodel.CheckOrderViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.data.repository.CreateOrderRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.data.repository.LocationRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.repository.OrderStatusRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.viewmodel.OrderStatusViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.profile.repository.ProfileRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.profile.viewmodel.ProfileViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.register.repository.VerifyCodeRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.register.viewmodel.VerifyCodeViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.settings.repository.ChangeLangRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.settings.viewmodel.ChangeLangViewModel
import com.zenvinia.mytaxi.ui.interactor.NearTaxiInteractor
import com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenter
import common.AppSettings
import app.common.BitmapScaler
import connectivity.NetworkMonitor
import contacts.ContactsLocalSource
import contacts.ContactsRepository
import app.dao.AddressDao
import app.dao.CacheClearDao
import app.dao.CommentDao
import app.dao.CommentDao2
import app.dao.ContactDao
import app.dao.NotificationDao
import app.dao.OrderDao
import app.dao.UserDao
import app.dao.UserSessionSource
import data.DataSource
import api.repository.OrderDataSource
import api.repository.SettingsApiHolder
import data.UserRepository
import dialogs.ApiResult
import app.callbacks.CardsDialogFragment
import app.callbacks.TipDialogFragment
import editphone.EditPhoneNumberRepository
import editphone.UpdateVerifyCodeRepository
import errors.ErrorMessageRepository
import favorites.AddAddressRepository
import favorites.AddressSearchRepository
import favorites.EditFavoriteRepository
import favorites.FavoriteRepository
import app.geo.GeoApi
import kotlin.Pair
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.a_2
import app.auth.api.ValidationApi
import location.LocationClient
import app.location.AddressResolver
import modules.KoinModule
import network.Api
import notifications.NotificationRepository
import orderapi.OrderApiService
import ordercheck.OrderCheckRepository
import ordercreation.CreateOrderRepository
import ordercreation.LocationRepository
import api.service.RemoteDataSource
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import app.debt.PayDebtViewModel
import payment.PaymentRepository
import payment.PaymentSource
import api.phone.PhoneUpdateApi
import api.phone.PhoneUpdateVerifyApi
import profile.ProfileRepository
import promo.PromoApi
import ui.RateOrderViewModel
import register.EnterPhoneNumberRepository
import register.EnterPhoneNumberSource
import register.VerifyCodeRepository
import remote.MainApi
import remote.SecondaryApi
import review.ReviewApi
import scopes.ScopeQualifiers
import server.ApiService
import api2.ClientService
import api2.CorpRegisterService
import api2.OrderService
import api2.ProfileService
import api2.SessionService
import settings.SettingsViewModel
import support.SupportApi
import userdata.UserDataRepository
import uz.mytaxi.core.network.util.ConnectivityManagerNetworkMonitor
import uz.mytaxi.error_message.ErrorMessageManager
import uz.mytaxi.logger.manager.LogManager
import xyz.valnelix.checkinternet.CheckInternet

/**
 * Registers the application's definitions on a module: singletons (some also bound to
 * a secondary type), then view model factories, then the remaining singletons.
 */
private class AppModuleLambda : Lambda<Unit>(1), Function1<KoinModule, Unit> {
    /**
     * Runs entirely for its side effects on module and returns nothing. It adds 61 singleton
     * entries (factory through factory60), then 26 Kind.Factory entries, then 15 more singleton
     * entries (factory61 through factory75), for 102 in total. The builders AppModuleDefinition1
     * through AppModuleDefinition102 are consumed in that same order, so entry N always uses
     * builder N. A reordering, insertion or removal must keep each type next to its own builder.
     * Otherwise a type would be registered with a builder meant for another type. Nothing here
     * catches an exception, so any failure from a helper call stops registration partway through.
     */
    fun registerDefinitions(
        module: KoinModule
    ) {
        // One Kind.Singleton value is reused for all 76 singleton entries, including the 15 added
        // after the view models at 1141 onward. In Koin, a Singleton kind means every lookup of
        // that type within a container returns the same shared instance. Any type registered with
        // kind therefore holds state that lives as long as the container. This includes the dialog
        // fragments and ApiResult near the end.
        val kind = Kind.Singleton
        // Only the first entry, AppSettings, uses this stored value. Every later entry calls
        // ScopeQualifiers.rootQualifier() again in the same argument slot. That slot is the scope
        // qualifier in Koin's BeanDefinition. If rootQualifier() can return different values on
        // different calls, AppSettings would be the only entry tied to this particular value.
        val qualifier1 = ScopeQualifiers.rootQualifier()
        // The single empty list is the sixth BeanDefinition argument, the secondary-type list, for
        // all 102 entries. Because it is empty, none of the BeanDefinition objects names an extra
        // type it can be looked up by. The only extra class each entry carries comes from the
        // separate a_2.b call that follows some entries. Sharing one list object is harmless only
        // while nothing adds to it. An element added through any entry would appear in all of
        // them.
        val list = emptyList<KClass<*>>()
        // AppSettings is registered with builder 1 and passed to module.indexPrimaryType when
        // indexing is on. Unlike the next 21 entries, it is never given to a_2.b. The third
        // BeanDefinition argument is null here and in every other entry, so no entry carries a
        // named qualifier. Two entries of the same type could therefore be told apart only by
        // their scope qualifier.
        val factory = m_2.k(
            BeanDefinition<AppSettings>(
                qualifier1,
                AppSettings::class,
                null,
                AppModuleDefinition1.INSTANCE,
                kind,
                list
            ), module
        )
        // The index step runs only when module.isIndexed() returns true. When it returns false,
        // the value returned by m_2.k is still kept in factory, but no other call here uses it for
        // AppSettings. Every singleton entry repeats this same guarded step straight after m_2.k,
        // before any a_2.b call. Factory entries from 881 to 1131 never reach it.
        if (module.isIndexed()) module.indexPrimaryType(factory)
        // This starts a run of 21 singletons, MainApi through CommentDao2 (builders 2 to 22). Each
        // one is followed by an a_2.b call whose class is the same one given to BeanDefinition. In
        // this run, the class paired with each returned value is its own class. For example,
        // factory1 is created for MainApi and passed to a_2.b with MainApi::class.
        val factory1 = m_2.k(
            BeanDefinition<MainApi>(
                ScopeQualifiers.rootQualifier(),
                MainApi::class,
                null,
                AppModuleDefinition2.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory1)
        // This is the pattern every a_2.b call in the method follows. A Pair is built from module
        // (first) and the value that m_2.k just returned (second), and a KClass is passed beside
        // it. The call comes after the guarded index step, so for any indexed module,
        // indexPrimaryType has already seen the value before a_2.b receives it. Moving a_2.b above
        // the index step would change that order for all 55 such calls.
        a_2.b(Pair(module, factory1), MainApi::class)
        val factory2 = m_2.k(
            BeanDefinition<ClientService>(
                ScopeQualifiers.rootQualifier(),
                ClientService::class,
                null,
                AppModuleDefinition3.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory2)
        a_2.b(Pair(module, factory2), ClientService::class)
        val factory3 = m_2.k(
            BeanDefinition<SessionService>(
                ScopeQualifiers.rootQualifier(),
                SessionService::class,
                null,
                AppModuleDefinition4.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory3)
        a_2.b(Pair(module, factory3), SessionService::class)
        val factory4 = m_2.k(
            BeanDefinition<OrderService>(
                ScopeQualifiers.rootQualifier(),
                OrderService::class,
                null,
                AppModuleDefinition5.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory4)
        a_2.b(Pair(module, factory4), OrderService::class)
        // SecondaryApi, builder 6, sits among the service interfaces: ClientService,
        // SessionService, OrderService and ProfileService (builders 3 to 7). Each of these is
        // registered and then given to a_2.b under its own class, exactly like MainApi. A lookup
        // that asks for any of these types by their declared class matches the class named in both
        // places.
        val factory5 = m_2.k(
            BeanDefinition<SecondaryApi>(
                ScopeQualifiers.rootQualifier(),
                SecondaryApi::class,
                null,
                AppModuleDefinition6.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory5)
        a_2.b(Pair(module, factory5), SecondaryApi::class)
        val factory6 = m_2.k(
            BeanDefinition<ProfileService>(
                ScopeQualifiers.rootQualifier(),
                ProfileService::class,
                null,
                AppModuleDefinition7.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory6)
        a_2.b(Pair(module, factory6), ProfileService::class)
        val factory7 = m_2.k(
            BeanDefinition<BookmarkListApi>(
                ScopeQualifiers.rootQualifier(),
                BookmarkListApi::class,
                null,
                AppModuleDefinition8.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory7)
        a_2.b(Pair(module, factory7), BookmarkListApi::class)
        val factory8 = m_2.k(
            BeanDefinition<AddressSearchApi>(
                ScopeQualifiers.rootQualifier(),
                AddressSearchApi::class,
                null,
                AppModuleDefinition9.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory8)
        a_2.b(Pair(module, factory8), AddressSearchApi::class)
        // SupportApi (builder 10) falls between BookmarkAddressSearchApi-style entries
        // (BookmarkListApi, AddressSearchApi) and the two bookmark entries that follow
        // (BookmarkAddApi, BookmarkApi). Each bookmark type gets its own entry and its own a_2.b
        // call. So BookmarkListApi, BookmarkAddApi and BookmarkApi each resolve to a separate
        // shared instance, not to one common object.
        val factory9 = m_2.k(
            BeanDefinition<SupportApi>(
                ScopeQualifiers.rootQualifier(),
                SupportApi::class,
                null,
                AppModuleDefinition10.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory9)
        a_2.b(Pair(module, factory9), SupportApi::class)
        val factory10 = m_2.k(
            BeanDefinition<BookmarkAddApi>(
                ScopeQualifiers.rootQualifier(),
                BookmarkAddApi::class,
                null,
                AppModuleDefinition11.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory10)
        a_2.b(Pair(module, factory10), BookmarkAddApi::class)
        val factory11 = m_2.k(
            BeanDefinition<BookmarkApi>(
                ScopeQualifiers.rootQualifier(),
                BookmarkApi::class,
                null,
                AppModuleDefinition12.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory11)
        a_2.b(Pair(module, factory11), BookmarkApi::class)
        val factory12 = m_2.k(
            BeanDefinition<PromoApi>(
                ScopeQualifiers.rootQualifier(),
                PromoApi::class,
                null,
                AppModuleDefinition13.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory12)
        a_2.b(Pair(module, factory12), PromoApi::class)
        val factory13 = m_2.k(
            BeanDefinition<OrderApiService>(
                ScopeQualifiers.rootQualifier(),
                OrderApiService::class,
                null,
                AppModuleDefinition14.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory13)
        a_2.b(Pair(module, factory13), OrderApiService::class)
        val factory14 = m_2.k(
            BeanDefinition<PhoneUpdateApi>(
                ScopeQualifiers.rootQualifier(),
                PhoneUpdateApi::class,
                null,
                AppModuleDefinition15.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory14)
        a_2.b(Pair(module, factory14), PhoneUpdateApi::class)
        val factory15 = m_2.k(
            BeanDefinition<PhoneUpdateVerifyApi>(
                ScopeQualifiers.rootQualifier(),
                PhoneUpdateVerifyApi::class,
                null,
                AppModuleDefinition16.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory15)
        a_2.b(Pair(module, factory15), PhoneUpdateVerifyApi::class)
        val factory16 = m_2.k(
            BeanDefinition<ReviewApi>(
                ScopeQualifiers.rootQualifier(),
                ReviewApi::class,
                null,
                AppModuleDefinition17.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory16)
        a_2.b(Pair(module, factory16), ReviewApi::class)
        // Api and ApiService (builders 18 and 19) are separate types with separate entries. Each
        // one is registered with the same class in BeanDefinition and in its a_2.b call. Code
        // asking for Api receives the instance from builder 18, and code asking for ApiService
        // receives the one from builder 19. Nothing in this method links the two.
        val factory17 = m_2.k(
            BeanDefinition<Api>(
                ScopeQualifiers.rootQualifier(),
                Api::class,
                null,
                AppModuleDefinition18.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory17)
        a_2.b(Pair(module, factory17), Api::class)
        val factory18 = m_2.k(
            BeanDefinition<ApiService>(
                ScopeQualifiers.rootQualifier(),
                ApiService::class,
                null,
                AppModuleDefinition19.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory18)
        a_2.b(Pair(module, factory18), ApiService::class)
        val factory19 = m_2.k(
            BeanDefinition<CorpRegisterService>(
                ScopeQualifiers.rootQualifier(),
                CorpRegisterService::class,
                null,
                AppModuleDefinition20.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory19)
        a_2.b(Pair(module, factory19), CorpRegisterService::class)
        val factory20 = m_2.k(
            BeanDefinition<CardApi>(
                ScopeQualifiers.rootQualifier(),
                CardApi::class,
                null,
                AppModuleDefinition21.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory20)
        a_2.b(Pair(module, factory20), CardApi::class)
        // CommentDao2 (builder 22) and CommentDao (builder 29, added at 489) are two distinct
        // classes with two distinct singleton entries. A change to one does not carry over to the
        // other. The a_2.b call for CommentDao2 at 417 is the last one in the run where the class
        // matches the BeanDefinition class, apart from the DAO run starting at 429.
        val factory21 = m_2.k(
            BeanDefinition<CommentDao2>(
                ScopeQualifiers.rootQualifier(),
                CommentDao2::class,
                null,
                AppModuleDefinition22.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory21)
        a_2.b(Pair(module, factory21), CommentDao2::class)
        // UserSessionSource (builder 23) is the second singleton with no a_2.b call. After the
        // guarded index step at 428, the value held in factory22 is not used again anywhere in the
        // method.
        val factory22 = m_2.k(
            BeanDefinition<UserSessionSource>(
                ScopeQualifiers.rootQualifier(),
                UserSessionSource::class,
                null,
                AppModuleDefinition23.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory22)
        // This starts seven DAO singletons, UserDao through CacheClearDao (builders 24 to 30).
        // Each goes through m_2.k, the guarded index step and a_2.b under its own class. This is
        // the last run where the two classes match. Every a_2.b call from 524 onward names a
        // different class than the one in BeanDefinition.
        val factory23 = m_2.k(
            BeanDefinition<UserDao>(
                ScopeQualifiers.rootQualifier(),
                UserDao::class,
                null,
                AppModuleDefinition24.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory23)
        a_2.b(Pair(module, factory23), UserDao::class)
        val factory24 = m_2.k(
            BeanDefinition<ContactDao>(
                ScopeQualifiers.rootQualifier(),
                ContactDao::class,
                null,
                AppModuleDefinition25.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory24)
        a_2.b(Pair(module, factory24), ContactDao::class)
        val factory25 = m_2.k(
            BeanDefinition<AddressDao>(
                ScopeQualifiers.rootQualifier(),
                AddressDao::class,
                null,
                AppModuleDefinition26.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory25)
        a_2.b(Pair(module, factory25), AddressDao::class)
        val factory26 = m_2.k(
            BeanDefinition<NotificationDao>(
                ScopeQualifiers.rootQualifier(),
                NotificationDao::class,
                null,
                AppModuleDefinition27.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory26)
        a_2.b(Pair(module, factory26), NotificationDao::class)
        val factory27 = m_2.k(
            BeanDefinition<OrderDao>(
                ScopeQualifiers.rootQualifier(),
                OrderDao::class,
                null,
                AppModuleDefinition28.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory27)
        a_2.b(Pair(module, factory27), OrderDao::class)
        val factory28 = m_2.k(
            BeanDefinition<CommentDao>(
                ScopeQualifiers.rootQualifier(),
                CommentDao::class,
                null,
                AppModuleDefinition29.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory28)
        a_2.b(Pair(module, factory28), CommentDao::class)
        val factory29 = m_2.k(
            BeanDefinition<CacheClearDao>(
                ScopeQualifiers.rootQualifier(),
                CacheClearDao::class,
                null,
                AppModuleDefinition30.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory29)
        a_2.b(Pair(module, factory29), CacheClearDao::class)
        // From here on, each a_2.b call names a type other than the registered class.
        // AddressRepositoryImpl is registered with builder 31, and its returned value goes to
        // a_2.b with AddressRepository::class. This pattern holds for every later a_2.b call up to
        // 812, for the one at 835, and for the final call at 1306.
        val factory30 = m_2.k(
            BeanDefinition<AddressRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                AddressRepositoryImpl::class,
                null,
                AppModuleDefinition31.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory30)
        a_2.b(Pair(module, factory30), AddressRepository::class)
        // UserRepositoryImpl (builder 32) is paired with UserDataRepository at 536, not with the
        // UserRepository type registered much later at 1163 by builder 90. Those two entries stay
        // separate. A lookup of UserRepository reaches builder 90's instance, not this one.
        val factory31 = m_2.k(
            BeanDefinition<UserRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                UserRepositoryImpl::class,
                null,
                AppModuleDefinition32.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory31)
        a_2.b(Pair(module, factory31), UserDataRepository::class)
        // AddressLocalSource (builder 33) is paired with AddressSource. PaymentSource (builder 34,
        // next) is paired with PaymentRepository. In the second case the registered class has the
        // shorter name and the paired type has the Repository suffix. Each pairing has to be read
        // from the a_2.b line itself, because no naming rule decides it.
        val factory32 = m_2.k(
            BeanDefinition<AddressLocalSource>(
                ScopeQualifiers.rootQualifier(),
                AddressLocalSource::class,
                null,
                AppModuleDefinition33.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory32)
        a_2.b(Pair(module, factory32), AddressSource::class)
        val factory33 = m_2.k(
            BeanDefinition<PaymentSource>(
                ScopeQualifiers.rootQualifier(),
                PaymentSource::class,
                null,
                AppModuleDefinition34.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory33)
        a_2.b(Pair(module, factory33), PaymentRepository::class)
        // PaymentRepositoryImpl (builder 35) is paired with ConfigService at 572, not with
        // PaymentRepository. PaymentRepository is already paired with factory33 at 560. The two
        // payment-named classes therefore reach a_2.b under two different types.
        val factory34 = m_2.k(
            BeanDefinition<PaymentRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                PaymentRepositoryImpl::class,
                null,
                AppModuleDefinition35.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory34)
        a_2.b(Pair(module, factory34), ConfigService::class)
        val factory35 = m_2.k(
            BeanDefinition<NotificationRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                NotificationRepositoryImpl::class,
                null,
                AppModuleDefinition36.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory35)
        a_2.b(Pair(module, factory35), NotificationRepository::class)
        val factory36 = m_2.k(
            BeanDefinition<CreateOrderRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                CreateOrderRepositoryImpl::class,
                null,
                AppModuleDefinition37.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory36)
        a_2.b(Pair(module, factory36), CreateOrderRepository::class)
        // ApiClient (builder 38) is paired with ApiClientBase at 608. So the class registered in
        // BeanDefinition and the class given to a_2.b come from different packages. Any change to
        // either name must be made in the matching place on its own line.
        val factory37 = m_2.k(
            BeanDefinition<ApiClient>(
                ScopeQualifiers.rootQualifier(),
                ApiClient::class,
                null,
                AppModuleDefinition38.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory37)
        a_2.b(Pair(module, factory37), ApiClientBase::class)
        // AddressRepositoryRoomImpl (builder 39) is a third address entry, alongside
        // AddressRepositoryImpl (builder 31) and AddressLocalSource (builder 33). It is paired
        // with AddressRoomRepository. Each of the three address classes is registered under its
        // own class and paired with its own distinct type. No two of them share the class given to
        // a_2.b.
        val factory38 = m_2.k(
            BeanDefinition<AddressRepositoryRoomImpl>(
                ScopeQualifiers.rootQualifier(),
                AddressRepositoryRoomImpl::class,
                null,
                AppModuleDefinition39.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory38)
        a_2.b(Pair(module, factory38), AddressRoomRepository::class)
        val factory39 = m_2.k(
            BeanDefinition<ErrorMessageRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                ErrorMessageRepositoryImpl::class,
                null,
                AppModuleDefinition40.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory39)
        a_2.b(Pair(module, factory39), ErrorMessageRepository::class)
        // ContactsLocalSource (builder 41) is paired with ContactsRepository.
        // EnterPhoneNumberSource (builder 42) is paired with EnterPhoneNumberRepository.
        // VerifyCodeRepositoryImpl (builder 43) and ProfileRepositoryImpl (builder 44) are paired
        // with VerifyCodeRepository and ProfileRepository. Each entry is followed by exactly one
        // a_2.b call naming exactly one type.
        val factory40 = m_2.k(
            BeanDefinition<ContactsLocalSource>(
                ScopeQualifiers.rootQualifier(),
                ContactsLocalSource::class,
                null,
                AppModuleDefinition41.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory40)
        a_2.b(Pair(module, factory40), ContactsRepository::class)
        val factory41 = m_2.k(
            BeanDefinition<EnterPhoneNumberSource>(
                ScopeQualifiers.rootQualifier(),
                EnterPhoneNumberSource::class,
                null,
                AppModuleDefinition42.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory41)
        a_2.b(Pair(module, factory41), EnterPhoneNumberRepository::class)
        val factory42 = m_2.k(
            BeanDefinition<VerifyCodeRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                VerifyCodeRepositoryImpl::class,
                null,
                AppModuleDefinition43.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory42)
        a_2.b(Pair(module, factory42), VerifyCodeRepository::class)
        val factory43 = m_2.k(
            BeanDefinition<ProfileRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                ProfileRepositoryImpl::class,
                null,
                AppModuleDefinition44.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory43)
        a_2.b(Pair(module, factory43), ProfileRepository::class)
        // OrderRepositoryImpl (builder 45) is paired with GeoApi at 692. This is the only a_2.b
        // call that receives factory44. No entry here pairs anything with an OrderRepository type,
        // so the class name alone does not show which type this entry is paired with.
        val factory44 = m_2.k(
            BeanDefinition<OrderRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                OrderRepositoryImpl::class,
                null,
                AppModuleDefinition45.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory44)
        a_2.b(Pair(module, factory44), GeoApi::class)
        val factory45 = m_2.k(
            BeanDefinition<FavoritesRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                FavoritesRepositoryImpl::class,
                null,
                AppModuleDefinition46.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory45)
        a_2.b(Pair(module, factory45), FavoriteRepository::class)
        val factory46 = m_2.k(
            BeanDefinition<AddressSearchRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                AddressSearchRepositoryImpl::class,
                null,
                AppModuleDefinition47.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory46)
        a_2.b(Pair(module, factory46), AddressSearchRepository::class)
        // MapPickerRepositoryImpl (builder 48) is paired with AddressResolver at 728. It sits
        // among the favourites entries: FavoritesRepositoryImpl, AddressSearchRepositoryImpl,
        // AddAddressRepositoryImpl and EditFavoriteRepositoryImpl (builders 46, 47, 49 and 50).
        // Each of those is paired with the matching interface imported from favorites.
        val factory47 = m_2.k(
            BeanDefinition<MapPickerRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                MapPickerRepositoryImpl::class,
                null,
                AppModuleDefinition48.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory47)
        a_2.b(Pair(module, factory47), AddressResolver::class)
        val factory48 = m_2.k(
            BeanDefinition<AddAddressRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                AddAddressRepositoryImpl::class,
                null,
                AppModuleDefinition49.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory48)
        a_2.b(Pair(module, factory48), AddAddressRepository::class)
        val factory49 = m_2.k(
            BeanDefinition<EditFavoriteRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                EditFavoriteRepositoryImpl::class,
                null,
                AppModuleDefinition50.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory49)
        a_2.b(Pair(module, factory49), EditFavoriteRepository::class)
        val factory50 = m_2.k(
            BeanDefinition<OrderCheckRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                OrderCheckRepositoryImpl::class,
                null,
                AppModuleDefinition51.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory50)
        a_2.b(Pair(module, factory50), OrderCheckRepository::class)
        // OrderStatusRepositoryImpl (builder 52) is paired with RemoteDataSource at 776.
        // EditPhoneNumberRepositoryImpl and UpdateVerifyCodeRepositoryImpl (builders 53 and 54)
        // are paired with their namesake interfaces from editphone.
        val factory51 = m_2.k(
            BeanDefinition<OrderStatusRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                OrderStatusRepositoryImpl::class,
                null,
                AppModuleDefinition52.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory51)
        a_2.b(Pair(module, factory51), RemoteDataSource::class)
        val factory52 = m_2.k(
            BeanDefinition<EditPhoneNumberRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                EditPhoneNumberRepositoryImpl::class,
                null,
                AppModuleDefinition53.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory52)
        a_2.b(Pair(module, factory52), EditPhoneNumberRepository::class)
        val factory53 = m_2.k(
            BeanDefinition<UpdateVerifyCodeRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                UpdateVerifyCodeRepositoryImpl::class,
                null,
                AppModuleDefinition54.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory53)
        a_2.b(Pair(module, factory53), UpdateVerifyCodeRepository::class)
        // ChangeLangRepositoryImpl (builder 55) is paired with ValidationApi at 812. This is the
        // last pairing before the LocationClient entry, which has no a_2.b call.
        val factory54 = m_2.k(
            BeanDefinition<ChangeLangRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                ChangeLangRepositoryImpl::class,
                null,
                AppModuleDefinition55.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory54)
        a_2.b(Pair(module, factory54), ValidationApi::class)
        // LocationClient (builder 56) gets only the guarded index step. LocationRepositoryImpl
        // (builder 57) follows and is paired with LocationRepository at 835.
        val factory55 = m_2.k(
            BeanDefinition<LocationClient>(
                ScopeQualifiers.rootQualifier(),
                LocationClient::class,
                null,
                AppModuleDefinition56.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory55)
        val factory56 = m_2.k(
            BeanDefinition<LocationRepositoryImpl>(
                ScopeQualifiers.rootQualifier(),
                LocationRepositoryImpl::class,
                null,
                AppModuleDefinition57.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory56)
        a_2.b(Pair(module, factory56), LocationRepository::class)
        // From ErrorMessageManager through NewOrderManager (builders 58 to 61), the four manager
        // singletons get the guarded index step but no a_2.b call. Their returned values,
        // factory57 to factory60, are not used after 879. The first block of 61 singletons ends
        // here.
        val factory57 = m_2.k(
            BeanDefinition<ErrorMessageManager>(
                ScopeQualifiers.rootQualifier(),
                ErrorMessageManager::class,
                null,
                AppModuleDefinition58.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory57)
        val factory58 = m_2.k(
            BeanDefinition<NewUserManager>(
                ScopeQualifiers.rootQualifier(),
                NewUserManager::class,
                null,
                AppModuleDefinition59.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory58)
        val factory59 = m_2.k(
            BeanDefinition<CleanerManager>(
                ScopeQualifiers.rootQualifier(),
                CleanerManager::class,
                null,
                AppModuleDefinition60.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory59)
        val factory60 = m_2.k(
            BeanDefinition<NewOrderManager>(
                ScopeQualifiers.rootQualifier(),
                NewOrderManager::class,
                null,
                AppModuleDefinition61.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory60)
        // The Factory kind is used only for the 26 view model entries from 881 to 1131 (builders
        // 62 to 87). In Koin, a Factory kind builds a new instance on every lookup. Two screens
        // that each ask for, say, OrderViewModel through this module therefore get separate
        // objects, unlike the singletons above.
        val kind1 = Kind.Factory
        // Each view model entry is passed to l_2.r together with module. The value l_2.r returns
        // is not kept. Neither the guarded index step nor a_2.b follows, so these entries take a
        // different path from every singleton. MainViewModel uses builder 62, and each later view
        // model uses the next number up.
        l_2.r(
            BeanDefinition<MainViewModel>(
                ScopeQualifiers.rootQualifier(),
                MainViewModel::class,
                null,
                AppModuleDefinition62.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<CreateOrderViewModel>(
                ScopeQualifiers.rootQualifier(),
                CreateOrderViewModel::class,
                null,
                AppModuleDefinition63.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<OrderSharedViewModel>(
                ScopeQualifiers.rootQualifier(),
                OrderSharedViewModel::class,
                null,
                AppModuleDefinition64.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<RateOrderViewModel>(
                ScopeQualifiers.rootQualifier(),
                RateOrderViewModel::class,
                null,
                AppModuleDefinition65.INSTANCE,
                kind1,
                list
            ), module
        )
        // AddressSearchViewModel (builder 66) and AddressSearchViewModel2 (builder 79, added at
        // 1051) are two separate classes from different packages, each with its own Factory entry.
        // Code that asks for one never receives an instance of the other.
        l_2.r(
            BeanDefinition<AddressSearchViewModel>(
                ScopeQualifiers.rootQualifier(),
                AddressSearchViewModel::class,
                null,
                AppModuleDefinition66.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<PayDebtViewModel>(
                ScopeQualifiers.rootQualifier(),
                PayDebtViewModel::class,
                null,
                AppModuleDefinition67.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<UserViewModel>(
                ScopeQualifiers.rootQualifier(),
                UserViewModel::class,
                null,
                AppModuleDefinition68.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<CommentViewModel>(
                ScopeQualifiers.rootQualifier(),
                CommentViewModel::class,
                null,
                AppModuleDefinition69.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<ErrorMessageViewModel>(
                ScopeQualifiers.rootQualifier(),
                ErrorMessageViewModel::class,
                null,
                AppModuleDefinition70.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<ContactsViewModel>(
                ScopeQualifiers.rootQualifier(),
                ContactsViewModel::class,
                null,
                AppModuleDefinition71.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<ProfileViewModel>(
                ScopeQualifiers.rootQualifier(),
                ProfileViewModel::class,
                null,
                AppModuleDefinition72.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<SettingsViewModel>(
                ScopeQualifiers.rootQualifier(),
                SettingsViewModel::class,
                null,
                AppModuleDefinition73.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<VerifyCodeViewModel>(
                ScopeQualifiers.rootQualifier(),
                VerifyCodeViewModel::class,
                null,
                AppModuleDefinition74.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<AddressViewModel>(
                ScopeQualifiers.rootQualifier(),
                AddressViewModel::class,
                null,
                AppModuleDefinition75.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<NotificationsViewModel>(
                ScopeQualifiers.rootQualifier(),
                NotificationsViewModel::class,
                null,
                AppModuleDefinition76.INSTANCE,
                kind1,
                list
            ), module
        )
        // OrderViewModel uses builder 77. CheckOrderViewModel (builder 83) and
        // OrderStatusViewModel (builder 84) are separate entries further down. Each is built fresh
        // on every lookup, because all three use kind1.
        l_2.r(
            BeanDefinition<OrderViewModel>(
                ScopeQualifiers.rootQualifier(),
                OrderViewModel::class,
                null,
                AppModuleDefinition77.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<FavoritesViewModel>(
                ScopeQualifiers.rootQualifier(),
                FavoritesViewModel::class,
                null,
                AppModuleDefinition78.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<AddressSearchViewModel2>(
                ScopeQualifiers.rootQualifier(),
                AddressSearchViewModel2::class,
                null,
                AppModuleDefinition79.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<MapPickerViewModel>(
                ScopeQualifiers.rootQualifier(),
                MapPickerViewModel::class,
                null,
                AppModuleDefinition80.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<AddAddressViewModel>(
                ScopeQualifiers.rootQualifier(),
                AddAddressViewModel::class,
                null,
                AppModuleDefinition81.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<EditFavoriteViewModel>(
                ScopeQualifiers.rootQualifier(),
                EditFavoriteViewModel::class,
                null,
                AppModuleDefinition82.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<CheckOrderViewModel>(
                ScopeQualifiers.rootQualifier(),
                CheckOrderViewModel::class,
                null,
                AppModuleDefinition83.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<OrderStatusViewModel>(
                ScopeQualifiers.rootQualifier(),
                OrderStatusViewModel::class,
                null,
                AppModuleDefinition84.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<EditPhoneNumberViewModel>(
                ScopeQualifiers.rootQualifier(),
                EditPhoneNumberViewModel::class,
                null,
                AppModuleDefinition85.INSTANCE,
                kind1,
                list
            ), module
        )
        l_2.r(
            BeanDefinition<UpdateVerifyCodeViewModel>(
                ScopeQualifiers.rootQualifier(),
                UpdateVerifyCodeViewModel::class,
                null,
                AppModuleDefinition86.INSTANCE,
                kind1,
                list
            ), module
        )
        // ChangeLangViewModel (builder 87) is the last Factory entry. After it, the code switches
        // back to the shared Singleton value in kind for the remaining 15 entries.
        l_2.r(
            BeanDefinition<ChangeLangViewModel>(
                ScopeQualifiers.rootQualifier(),
                ChangeLangViewModel::class,
                null,
                AppModuleDefinition87.INSTANCE,
                kind1,
                list
            ), module
        )
        // BitmapScaler (builder 88) starts the final singleton block, which runs to factory75. In
        // this block, every entry except the last gets only the guarded index step, with no a_2.b
        // call.
        val factory61 = m_2.k(
            BeanDefinition<BitmapScaler>(
                ScopeQualifiers.rootQualifier(),
                BitmapScaler::class,
                null,
                AppModuleDefinition88.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory61)
        val factory62 = m_2.k(
            BeanDefinition<NearTaxiInteractor>(
                ScopeQualifiers.rootQualifier(),
                NearTaxiInteractor::class,
                null,
                AppModuleDefinition89.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory62)
        // UserRepository (builder 90) and DataSource (builder 91) are registered under their own
        // classes, with no a_2.b call. UserRepository is a separate entry from UserRepositoryImpl
        // at 525, which is paired with UserDataRepository.
        val factory63 = m_2.k(
            BeanDefinition<UserRepository>(
                ScopeQualifiers.rootQualifier(),
                UserRepository::class,
                null,
                AppModuleDefinition90.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory63)
        val factory64 = m_2.k(
            BeanDefinition<DataSource>(
                ScopeQualifiers.rootQualifier(),
                DataSource::class,
                null,
                AppModuleDefinition91.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory64)
        val factory65 = m_2.k(
            BeanDefinition<LogManager>(
                ScopeQualifiers.rootQualifier(),
                LogManager::class,
                null,
                AppModuleDefinition92.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory65)
        val factory66 = m_2.k(
            BeanDefinition<NewAddressManager>(
                ScopeQualifiers.rootQualifier(),
                NewAddressManager::class,
                null,
                AppModuleDefinition93.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory66)
        val factory67 = m_2.k(
            BeanDefinition<NewNotificationsManager>(
                ScopeQualifiers.rootQualifier(),
                NewNotificationsManager::class,
                null,
                AppModuleDefinition94.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory67)
        // OrderDataSource (builder 95) and SettingsApiHolder (builder 96) are index-only
        // singletons. OrderStatusPresenter (builder 97) follows the same path.
        val factory68 = m_2.k(
            BeanDefinition<OrderDataSource>(
                ScopeQualifiers.rootQualifier(),
                OrderDataSource::class,
                null,
                AppModuleDefinition95.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory68)
        val factory69 = m_2.k(
            BeanDefinition<SettingsApiHolder>(
                ScopeQualifiers.rootQualifier(),
                SettingsApiHolder::class,
                null,
                AppModuleDefinition96.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory69)
        val factory70 = m_2.k(
            BeanDefinition<OrderStatusPresenter>(
                ScopeQualifiers.rootQualifier(),
                OrderStatusPresenter::class,
                null,
                AppModuleDefinition97.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory70)
        // ApiResult (builder 98), TipDialogFragment (builder 99) and CardsDialogFragment (builder
        // 100) are all registered with kind, the Singleton value. So each lookup of one of these
        // types within a container returns the same object, and any state it holds is kept between
        // lookups.
        val factory71 = m_2.k(
            BeanDefinition<ApiResult>(
                ScopeQualifiers.rootQualifier(),
                ApiResult::class,
                null,
                AppModuleDefinition98.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory71)
        val factory72 = m_2.k(
            BeanDefinition<TipDialogFragment>(
                ScopeQualifiers.rootQualifier(),
                TipDialogFragment::class,
                null,
                AppModuleDefinition99.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory72)
        val factory73 = m_2.k(
            BeanDefinition<CardsDialogFragment>(
                ScopeQualifiers.rootQualifier(),
                CardsDialogFragment::class,
                null,
                AppModuleDefinition100.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory73)
        // CheckInternet (builder 101) is index-only. The next entry,
        // ConnectivityManagerNetworkMonitor (builder 102), is the only one in this final block
        // that also goes to a_2.b.
        val factory74 = m_2.k(
            BeanDefinition<CheckInternet>(
                ScopeQualifiers.rootQualifier(),
                CheckInternet::class,
                null,
                AppModuleDefinition101.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory74)
        val factory75 = m_2.k(
            BeanDefinition<ConnectivityManagerNetworkMonitor>(
                ScopeQualifiers.rootQualifier(),
                ConnectivityManagerNetworkMonitor::class,
                null,
                AppModuleDefinition102.INSTANCE,
                kind,
                list
            ), module
        )
        if (module.isIndexed()) module.indexPrimaryType(factory75)
        // This is the last a_2.b call. The value returned for ConnectivityManagerNetworkMonitor is
        // paired with NetworkMonitor::class, following the same Pair(module, value) form used at
        // 177. It is the 55th a_2.b call in the method.
        a_2.b(Pair(module, factory75), NetworkMonitor::class)
    }

    /**
     * Implements Function1's single operation, matching the arity of 1 passed to Lambda. The
     * caller supplies the module to be filled, and nothing is returned.
     */
    override fun invoke(
        knModule: KoinModule
    ) {
        // All the work is delegated. Calling INSTANCE with a module has exactly the same effect as
        // calling registerDefinitions on that module, including adding all 102 entries each time
        // it is invoked.
        registerDefinitions(knModule)
    }

    companion object {
        /**
         * One shared instance is created when the companion is initialised. The class holds no
         * fields, so reusing this object for several modules carries no state from one call to the
         * next.
         */
        val INSTANCE = AppModuleLambda()
    }
}
