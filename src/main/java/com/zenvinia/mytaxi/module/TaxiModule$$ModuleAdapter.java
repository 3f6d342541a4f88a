/*
 * Registers TaxiModule's twenty provider methods with a Dagger 1 object graph under string keys,
 * so the graph can build app services without reflection. The graph calls getBindings once with a
 * TaxiModule instance. It then calls attach on each binding to resolve its dependency keys through
 * the Linker, and getDependencies to report those keys for graph validation. Only after that does
 * it call get, which forwards the resolved values to the matching TaxiModule method. Dependencies
 * chain from Settings to Retrofit, then to the four Api interfaces, and on to the managers and
 * interactors.
 */
package com.zenvinia.mytaxi.module;

import android.content.SharedPreferences;

import com.gartavan.util.Preferences;
import com.google.gson.Gson;
import com.zenvinia.mytaxi.api.newApi.DataApi;
import com.zenvinia.mytaxi.api.newApi.OrderApi;
import com.zenvinia.mytaxi.api.newApi.OtherApi;
import com.zenvinia.mytaxi.api.newApi.UserApi;
import com.zenvinia.mytaxi.manager.AddressManager;
import com.zenvinia.mytaxi.manager.CommentManager;
import com.zenvinia.mytaxi.manager.CorporateManager;
import com.zenvinia.mytaxi.manager.LogManager;
import com.zenvinia.mytaxi.manager.NotificationManager;
import com.zenvinia.mytaxi.manager.OrderManager;
import com.zenvinia.mytaxi.manager.PaymentManager;
import com.zenvinia.mytaxi.manager.StatisticsManager;
import com.zenvinia.mytaxi.manager.UserManager;
import com.zenvinia.mytaxi.ui.interactor.ActiveOrderInteractor;
import com.zenvinia.mytaxi.ui.interactor.LocationInteractor;
import com.zenvinia.mytaxi.util.Settings;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A manifest of {@code @Provides} methods for {@link TaxiModule}.
 */
public final class TaxiModule$$ModuleAdapter extends ModuleAdapter<TaxiModule> {
  private static final String[] INJECTS = { 
      "members/com.zenvinia.mytaxi.activity.BaseActivity", 
      "members/com.zenvinia.mytaxi.activity.AboutActivity", 
      "members/com.zenvinia.mytaxi.activity.CommentBottomSheetDialog", 
      "members/com.zenvinia.mytaxi.activity.DriverProfileActivity", 
      "members/com.zenvinia.mytaxi.activity.FeedbackActivity", 
      "members/com.zenvinia.mytaxi.activity.IntroActivity", 
      "members/com.zenvinia.mytaxi.activity.CreateOrderActivity", 
      "members/com.zenvinia.mytaxi.activity.OrderCheckActivity", 
      "members/com.zenvinia.mytaxi.activity.activeOrder.fragments.OrderPriceFragment", 
      "members/com.zenvinia.mytaxi.activity.activeOrder.OrderStatusActivity", 
      "members/com.zenvinia.mytaxi.activity.ProfileActivity", 
      "members/com.zenvinia.mytaxi.activity.RegisterActivity", 
      "members/com.zenvinia.mytaxi.activity.payment.PaymentTypeBottomDialog", 
      "members/com.zenvinia.mytaxi.activity.payment.debt.PayDebtActivity", 
      "members/com.zenvinia.mytaxi.activity.addCard.AddCardActivity", 
      "members/com.zenvinia.mytaxi.activity.RidesActivity", 
      "members/com.zenvinia.mytaxi.activity.SettingsActivity", 
      "members/com.zenvinia.mytaxi.activity.StartActivity", 
      "members/com.zenvinia.mytaxi.activity.WebActivity", 
      "members/com.zenvinia.mytaxi.activity.SupportCenterActivity", 
      "members/com.zenvinia.mytaxi.activity.PushInfoActivity", 
      "members/com.zenvinia.mytaxi.activity.PhoneEditActivity", 
      "members/com.zenvinia.mytaxi.fragment.BaseFragment", 
      "members/com.zenvinia.mytaxi.gcm.GcmIntentService", 
      "members/com.zenvinia.mytaxi.gcm.MyFcmListenerService", 
      "members/com.zenvinia.mytaxi.activity.corporateAdverstiment.CorporateAdvertisementActivity", 
      "members/com.zenvinia.mytaxi.activity.corporateAdverstiment.fragments.CorporateAdvertisemenSuccessFragment", 
      "members/com.zenvinia.mytaxi.receiver.InternetConnectionReceiver", 
      "members/com.zenvinia.mytaxi.util.ConnectionManager", 
      "members/com.zenvinia.mytaxi.dialog.AdDialog", 
      "members/com.zenvinia.mytaxi.activity.NotificationsListActivity", 
      "members/com.zenvinia.mytaxi.activity.MapPickerActivityNew", 
      "members/com.zenvinia.mytaxi.activity.CreateOrderActivity", 
      "members/com.zenvinia.mytaxi.activity.ExpressActivity", 
      "members/com.zenvinia.mytaxi.ui.interactor.TariffsPresenterImpl", 
      "members/com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenterImpl", 
      "members/com.zenvinia.mytaxi.ui.presenter.OrderCheckPresenterImpl", 
      "members/com.zenvinia.mytaxi.ui.interactor.GeozonePresenter", 
      "members/com.zenvinia.mytaxi.activity.corporateAdverstiment.fragments.CorporateRequestFormFragment", 
      "members/com.zenvinia.mytaxi.activity.bonusBalance.BonusBalanceActivity", 
      "members/com.zenvinia.mytaxi.activity.NotificationViewActivity", 
      "members/com.zenvinia.mytaxi.activity.activeOrder.OrderStatusTripHistoryActivity", 
      "members/com.zenvinia.mytaxi.activity.NotificationsListActivity", 
      "members/com.zenvinia.mytaxi.gcm.MyFirebaseMessagingService", 
      "members/com.zenvinia.mytaxi.manager.UserManager", 
      "members/com.zenvinia.mytaxi.activity.ChangeLanguageBottomSheetDialog", 
  };

  /**
   * Empty, so this module asks the graph to inject no static fields.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  /**
   * Empty, so no other module is pulled in; any dependency not bound here, such as Settings, has
   * to be resolvable some other way when the graph is built.
   */
  private static final Class<?>[] INCLUDES = {
  };

  public TaxiModule$$ModuleAdapter() {
    super(TaxiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Adds one provision binding per provider method, keyed by the provided type's fully qualified
   * name; a request for that type, such as "retrofit2.Retrofit", resolves to the adapter
   * registered here. Each adapter gets the same module instance, so every get call ends in a
   * method on that one TaxiModule.
   */
  @Override public void getBindings(BindingsGroup map, TaxiModule module) {
    // SharedPreferences, Preferences and Gson are registered with the singleton flag false, so
    // each injection point triggers a fresh call to the module method.
    map.contributeProvidesBinding("android.content.SharedPreferences", new ProvideSharedPreferencesProvidesAdapter(module));
    map.contributeProvidesBinding("com.gartavan.util.Preferences", new ProvidePreferencesProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenvinia.mytaxi.manager.OrderManager", new ProvideOrderManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenvinia.mytaxi.manager.PaymentManager", new ProvidePaymentManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenvinia.mytaxi.manager.UserManager", new ProvideUserManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenvinia.mytaxi.manager.AddressManager", new ProvideAddressManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenvinia.mytaxi.manager.CorporateManager", new ProvideCorporateManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenvinia.mytaxi.manager.StatisticsManager", new ProvideStatisticsManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenvinia.mytaxi.manager.NotificationManager", new ProvideNotificationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenvinia.mytaxi.manager.LogManager", new ProvideLogManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenvinia.mytaxi.manager.CommentManager", new ProvideCommentManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenvinia.mytaxi.ui.interactor.LocationInteractor", new ProvideLocationInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenvinia.mytaxi.ui.interactor.ActiveOrderInteractor", new ProvideActiveOrderInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit2.Retrofit", new ProvideRetrofitProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenvinia.mytaxi.api.newApi.UserApi", new ProvideUserApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenvinia.mytaxi.api.newApi.OrderApi", new ProvideOrderApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenvinia.mytaxi.api.newApi.DataApi", new ProvideDataApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenvinia.mytaxi.api.newApi.OtherApi", new ProvideOtherApiProvidesAdapter(module));
    map.contributeProvidesBinding("okhttp3.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
  }

  /**
   * Binding with no dependencies, so it needs no attach or getDependencies override; get goes
   * straight to the module.
   */
  public static final class ProvideSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final TaxiModule module;

    public ProvideSharedPreferencesProvidesAdapter(TaxiModule module) {
      // The super arguments are the provision key, the singleton flag (false, matching the absence
      // of @Singleton on provideSharedPreferences), the declaring module's name and the method
      // name. The last two are used to identify the binding in graph error messages.
      super("android.content.SharedPreferences", false, "com.zenvinia.mytaxi.module.TaxiModule", "provideSharedPreferences");
      this.module = module;
      // Marks the binding as library so the graph does not report it as unused when nothing
      // injects SharedPreferences; every adapter here does the same, matching library = true on
      // the module.
      setLibrary(true);
    }

    @Override
    public SharedPreferences get() {
      // Not cached by this binding: every request reaches provideSharedPreferences again.
      return module.provideSharedPreferences();
    }
  }

  /**
   * Like the SharedPreferences binding, this is non-singleton and has no dependencies, so each
   * request builds a new Preferences around the application.
   */
  public static final class ProvidePreferencesProvidesAdapter extends ProvidesBinding<Preferences> implements Provider<Preferences> {
    private final TaxiModule module;

    public ProvidePreferencesProvidesAdapter(TaxiModule module) {
      super("com.gartavan.util.Preferences", false, "com.zenvinia.mytaxi.module.TaxiModule", "providePreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Preferences get() {
      return module.providePreferences();
    }
  }

  /**
   * Non-singleton, so every injected Gson is a separate instance created by provideGson with the
   * same configuration.
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
    private final TaxiModule module;

    public ProvideGsonProvidesAdapter(TaxiModule module) {
      super("com.google.gson.Gson", false, "com.zenvinia.mytaxi.module.TaxiModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Gson get() {
      return module.provideGson();
    }
  }

  /**
   * Builds OrderManager from three dependencies. UserManager and ActiveOrderInteractor both
   * request this key, so the singleton flag decides whether they share one instance.
   */
  public static final class ProvideOrderManagerProvidesAdapter extends ProvidesBinding<OrderManager> implements Provider<OrderManager> {
    /**
     * Null until attach runs; calling get before the graph has attached this binding would throw a
     * NullPointerException on this field.
     */
    private Binding<Settings> settings;

    private Binding<OrderApi> orderApi;

    private Binding<DataApi> dataApi;

    private final TaxiModule module;

    public ProvideOrderManagerProvidesAdapter(TaxiModule module) {
      // The singleton flag is true here, matching @Singleton on provideOrderManager, so the graph
      // caches the first OrderManager and later requests reuse it.
      super("com.zenvinia.mytaxi.manager.OrderManager", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideOrderManager");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Looks up each dependency by key, naming TaxiModule as the requester for error messages and
     * passing this class's loader for type lookup. The Linker may hand back bindings that are not
     * linked yet and finishes linking them before any get, so this only stores the references.
     */
    @Override
    public void attach(Linker linker) {
      settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", TaxiModule.class, getClass().getClassLoader());
      orderApi = (Binding<OrderApi>) linker.requestBinding("com.zenvinia.mytaxi.api.newApi.OrderApi", TaxiModule.class, getClass().getClassLoader());
      dataApi = (Binding<DataApi>) linker.requestBinding("com.zenvinia.mytaxi.api.newApi.DataApi", TaxiModule.class, getClass().getClassLoader());
    }

    /**
     * Reports the three attached bindings so the graph can check that they exist and detect
     * cycles. The second set stays empty because OrderManager is built only through the provider
     * method, with no member injection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(settings);
      getBindings.add(orderApi);
      getBindings.add(dataApi);
    }

    /**
     * Argument order must match provideOrderManager(Settings, OrderApi, DataApi). Each
     * dependency's get may itself build objects; for example, orderApi.get() on first use runs
     * provideOrderApi, which first pulls the Retrofit binding, which calls
     * provideRetrofit(settings).
     */
    @Override
    public OrderManager get() {
      return module.provideOrderManager(settings.get(), orderApi.get(), dataApi.get());
    }
  }

  /**
   * Singleton binding that depends on Settings and DataApi and forwards both to
   * providePaymentManager.
   */
  public static final class ProvidePaymentManagerProvidesAdapter extends ProvidesBinding<PaymentManager> implements Provider<PaymentManager> {
    private Binding<Settings> settings;

    private Binding<DataApi> dataApi;

    private final TaxiModule module;

    public ProvidePaymentManagerProvidesAdapter(TaxiModule module) {
      super("com.zenvinia.mytaxi.manager.PaymentManager", true, "com.zenvinia.mytaxi.module.TaxiModule", "providePaymentManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", TaxiModule.class, getClass().getClassLoader());
      dataApi = (Binding<DataApi>) linker.requestBinding("com.zenvinia.mytaxi.api.newApi.DataApi", TaxiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(settings);
      getBindings.add(dataApi);
    }

    @Override
    public PaymentManager get() {
      return module.providePaymentManager(settings.get(), dataApi.get());
    }
  }

  /**
   * Has the widest dependency set here: Settings, three more singletons (UserApi, DataApi,
   * LogManager) and OrderManager. UserManager also appears in INJECTS, so the graph can inject its
   * fields separately from building it here.
   */
  public static final class ProvideUserManagerProvidesAdapter extends ProvidesBinding<UserManager> implements Provider<UserManager> {
    private Binding<Settings> settings;

    private Binding<UserApi> userApi;

    private Binding<DataApi> dataApi;

    private Binding<LogManager> logManager;

    private Binding<OrderManager> orderManager;

    private final TaxiModule module;

    public ProvideUserManagerProvidesAdapter(TaxiModule module) {
      super("com.zenvinia.mytaxi.manager.UserManager", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideUserManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", TaxiModule.class, getClass().getClassLoader());
      userApi = (Binding<UserApi>) linker.requestBinding("com.zenvinia.mytaxi.api.newApi.UserApi", TaxiModule.class, getClass().getClassLoader());
      dataApi = (Binding<DataApi>) linker.requestBinding("com.zenvinia.mytaxi.api.newApi.DataApi", TaxiModule.class, getClass().getClassLoader());
      logManager = (Binding<LogManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.LogManager", TaxiModule.class, getClass().getClassLoader());
      // Requesting OrderManager from this binding means building a UserManager also builds or
      // reuses the cached OrderManager and its Api chain.
      orderManager = (Binding<OrderManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.OrderManager", TaxiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(settings);
      getBindings.add(userApi);
      getBindings.add(dataApi);
      getBindings.add(logManager);
      getBindings.add(orderManager);
    }

    /**
     * Arguments are evaluated left to right, so a first UserManager request triggers Settings,
     * then UserApi (and Retrofit), DataApi, LogManager and OrderManager, in that order.
     */
    @Override
    public UserManager get() {
      return module.provideUserManager(settings.get(), userApi.get(), dataApi.get(), logManager.get(), orderManager.get());
    }
  }

  /**
   * Singleton binding fed by Settings and DataApi, in the same shape as the PaymentManager
   * binding.
   */
  public static final class ProvideAddressManagerProvidesAdapter extends ProvidesBinding<AddressManager> implements Provider<AddressManager> {
    private Binding<Settings> settings;

    private Binding<DataApi> dataApi;

    private final TaxiModule module;

    public ProvideAddressManagerProvidesAdapter(TaxiModule module) {
      super("com.zenvinia.mytaxi.manager.AddressManager", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideAddressManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", TaxiModule.class, getClass().getClassLoader());
      dataApi = (Binding<DataApi>) linker.requestBinding("com.zenvinia.mytaxi.api.newApi.DataApi", TaxiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(settings);
      getBindings.add(dataApi);
    }

    @Override
    public AddressManager get() {
      return module.provideAddressManager(settings.get(), dataApi.get());
    }
  }

  /**
   * Unlike most managers here, its second dependency is OtherApi instead of DataApi.
   */
  public static final class ProvideCorporateManagerProvidesAdapter extends ProvidesBinding<CorporateManager> implements Provider<CorporateManager> {
    private Binding<Settings> settings;

    private Binding<OtherApi> otherApi;

    private final TaxiModule module;

    public ProvideCorporateManagerProvidesAdapter(TaxiModule module) {
      super("com.zenvinia.mytaxi.manager.CorporateManager", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideCorporateManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", TaxiModule.class, getClass().getClassLoader());
      otherApi = (Binding<OtherApi>) linker.requestBinding("com.zenvinia.mytaxi.api.newApi.OtherApi", TaxiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(settings);
      getBindings.add(otherApi);
    }

    @Override
    public CorporateManager get() {
      return module.provideCorporateManager(settings.get(), otherApi.get());
    }
  }

  /**
   * Singleton binding depending on Settings and DataApi, forwarded unchanged to
   * provideStatisticsManager.
   */
  public static final class ProvideStatisticsManagerProvidesAdapter extends ProvidesBinding<StatisticsManager> implements Provider<StatisticsManager> {
    private Binding<Settings> settings;

    private Binding<DataApi> dataApi;

    private final TaxiModule module;

    public ProvideStatisticsManagerProvidesAdapter(TaxiModule module) {
      super("com.zenvinia.mytaxi.manager.StatisticsManager", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideStatisticsManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", TaxiModule.class, getClass().getClassLoader());
      dataApi = (Binding<DataApi>) linker.requestBinding("com.zenvinia.mytaxi.api.newApi.DataApi", TaxiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(settings);
      getBindings.add(dataApi);
    }

    @Override
    public StatisticsManager get() {
      return module.provideStatisticsManager(settings.get(), dataApi.get());
    }
  }

  /**
   * Pulls LogManager in addition to Settings and DataApi, so a first NotificationManager request
   * also creates the shared LogManager.
   */
  public static final class ProvideNotificationManagerProvidesAdapter extends ProvidesBinding<NotificationManager> implements Provider<NotificationManager> {
    private Binding<Settings> settings;

    private Binding<DataApi> dataApi;

    private Binding<LogManager> logManager;

    private final TaxiModule module;

    public ProvideNotificationManagerProvidesAdapter(TaxiModule module) {
      super("com.zenvinia.mytaxi.manager.NotificationManager", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideNotificationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", TaxiModule.class, getClass().getClassLoader());
      dataApi = (Binding<DataApi>) linker.requestBinding("com.zenvinia.mytaxi.api.newApi.DataApi", TaxiModule.class, getClass().getClassLoader());
      logManager = (Binding<LogManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.LogManager", TaxiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(settings);
      getBindings.add(dataApi);
      getBindings.add(logManager);
    }

    @Override
    public NotificationManager get() {
      return module.provideNotificationManager(settings.get(), dataApi.get(), logManager.get());
    }
  }

  /**
   * Needs only Settings. It is requested by the UserManager, NotificationManager and
   * ActiveOrderInteractor bindings, and the singleton flag makes them share one LogManager.
   */
  public static final class ProvideLogManagerProvidesAdapter extends ProvidesBinding<LogManager> implements Provider<LogManager> {
    private Binding<Settings> settings;

    private final TaxiModule module;

    public ProvideLogManagerProvidesAdapter(TaxiModule module) {
      super("com.zenvinia.mytaxi.manager.LogManager", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideLogManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", TaxiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(settings);
    }

    @Override
    public LogManager get() {
      return module.provideLogManager(settings.get());
    }
  }

  /**
   * Singleton binding depending on Settings and DataApi.
   */
  public static final class ProvideCommentManagerProvidesAdapter extends ProvidesBinding<CommentManager> implements Provider<CommentManager> {
    private Binding<Settings> settings;

    private Binding<DataApi> dataApi;

    private final TaxiModule module;

    public ProvideCommentManagerProvidesAdapter(TaxiModule module) {
      super("com.zenvinia.mytaxi.manager.CommentManager", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideCommentManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", TaxiModule.class, getClass().getClassLoader());
      dataApi = (Binding<DataApi>) linker.requestBinding("com.zenvinia.mytaxi.api.newApi.DataApi", TaxiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(settings);
      getBindings.add(dataApi);
    }

    @Override
    public CommentManager get() {
      return module.provideCommentManager(settings.get(), dataApi.get());
    }
  }

  /**
   * Depends only on Settings. The module method takes its context from App.Companion, not from the
   * application passed to TaxiModule.
   */
  public static final class ProvideLocationInteractorProvidesAdapter extends ProvidesBinding<LocationInteractor> implements Provider<LocationInteractor> {
    private Binding<Settings> settings;

    private final TaxiModule module;

    public ProvideLocationInteractorProvidesAdapter(TaxiModule module) {
      super("com.zenvinia.mytaxi.ui.interactor.LocationInteractor", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideLocationInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", TaxiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(settings);
    }

    @Override
    public LocationInteractor get() {
      return module.provideLocationInteractor(settings.get());
    }
  }

  /**
   * Depends on no Api binding directly. It reaches the network layer only through OrderManager,
   * whose singleton instance it shares with UserManager.
   */
  public static final class ProvideActiveOrderInteractorProvidesAdapter extends ProvidesBinding<ActiveOrderInteractor> implements Provider<ActiveOrderInteractor> {
    private Binding<OrderManager> orderManager;

    private Binding<LogManager> logManager;

    private final TaxiModule module;

    public ProvideActiveOrderInteractorProvidesAdapter(TaxiModule module) {
      super("com.zenvinia.mytaxi.ui.interactor.ActiveOrderInteractor", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideActiveOrderInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      orderManager = (Binding<OrderManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.OrderManager", TaxiModule.class, getClass().getClassLoader());
      logManager = (Binding<LogManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.LogManager", TaxiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(orderManager);
      getBindings.add(logManager);
    }

    @Override
    public ActiveOrderInteractor get() {
      return module.provideActiveOrderInteractor(orderManager.get(), logManager.get());
    }
  }

  /**
   * Root of the network chain: the four Api bindings each request this key. Its only dependency is
   * Settings; it does not request the OkHttpClient binding.
   */
  public static final class ProvideRetrofitProvidesAdapter extends ProvidesBinding<Retrofit> implements Provider<Retrofit> {
    private Binding<Settings> settings;

    private final TaxiModule module;

    public ProvideRetrofitProvidesAdapter(TaxiModule module) {
      super("retrofit2.Retrofit", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideRetrofit");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", TaxiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(settings);
    }

    @Override
    public Retrofit get() {
      // Runs once per graph because of the singleton flag, so each Api instance is created from
      // the same Retrofit.
      return module.provideRetrofit(settings.get());
    }
  }

  /**
   * Depends on nothing but Retrofit. get turns it into a UserApi implementation through
   * provideUserApi.
   */
  public static final class ProvideUserApiProvidesAdapter extends ProvidesBinding<UserApi> implements Provider<UserApi> {
    private Binding<Retrofit> retrofit;

    private final TaxiModule module;

    public ProvideUserApiProvidesAdapter(TaxiModule module) {
      super("com.zenvinia.mytaxi.api.newApi.UserApi", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideUserApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", TaxiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(retrofit);
    }

    @Override
    public UserApi get() {
      return module.provideUserApi(retrofit.get());
    }
  }

  /**
   * Same shape as the UserApi binding, producing OrderApi from the shared Retrofit.
   */
  public static final class ProvideOrderApiProvidesAdapter extends ProvidesBinding<OrderApi> implements Provider<OrderApi> {
    private Binding<Retrofit> retrofit;

    private final TaxiModule module;

    public ProvideOrderApiProvidesAdapter(TaxiModule module) {
      super("com.zenvinia.mytaxi.api.newApi.OrderApi", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideOrderApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", TaxiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(retrofit);
    }

    @Override
    public OrderApi get() {
      return module.provideOrderApi(retrofit.get());
    }
  }

  /**
   * DataApi is the most widely requested key here: the order, payment, user, address, statistics,
   * notification and comment manager bindings all depend on it.
   */
  public static final class ProvideDataApiProvidesAdapter extends ProvidesBinding<DataApi> implements Provider<DataApi> {
    private Binding<Retrofit> retrofit;

    private final TaxiModule module;

    public ProvideDataApiProvidesAdapter(TaxiModule module) {
      super("com.zenvinia.mytaxi.api.newApi.DataApi", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideDataApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", TaxiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(retrofit);
    }

    @Override
    public DataApi get() {
      return module.provideDataApi(retrofit.get());
    }
  }

  /**
   * Requested only by the CorporateManager binding among those in this adapter.
   */
  public static final class ProvideOtherApiProvidesAdapter extends ProvidesBinding<OtherApi> implements Provider<OtherApi> {
    private Binding<Retrofit> retrofit;

    private final TaxiModule module;

    public ProvideOtherApiProvidesAdapter(TaxiModule module) {
      super("com.zenvinia.mytaxi.api.newApi.OtherApi", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideOtherApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", TaxiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(retrofit);
    }

    @Override
    public OtherApi get() {
      return module.provideOtherApi(retrofit.get());
    }
  }

  /**
   * Singleton binding with no dependencies: the module method reads everything it needs from
   * remote configuration itself.
   */
  public static final class ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    private final TaxiModule module;

    public ProvideOkHttpClientProvidesAdapter(TaxiModule module) {
      super("okhttp3.OkHttpClient", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public OkHttpClient get() {
      // With the singleton flag true, the remote timeout values are read only on the first
      // request; later changes to them do not reach the cached client.
      return module.provideOkHttpClient();
    }
  }
}
