/*
 * Supplies the app's shared services to the injection graph: preference stores, a Gson instance,
 * Retrofit-backed Api interfaces, managers and interactors. It holds the Application given at
 * construction and passes it into most managers. Settings comes in from the graph and feeds
 * Retrofit, which creates the four Api interfaces. The managers and interactors are then built
 * from those. Methods marked @Singleton produce one shared instance per graph; the rest run on
 * every request.
 */
package com.zenvinia.mytaxi.module;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gartavan.util.Preferences;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvinia.mytaxi.activity.CreateOrderActivity;
import com.zenvinia.mytaxi.activity.activeOrder.fragments.OrderPriceFragment;
import com.zenvinia.mytaxi.activity.bonusBalance.BonusBalanceActivity;
import com.zenvinia.mytaxi.activity.corporateAdverstiment.fragments.CorporateAdvertisemenSuccessFragment;
import com.zenvinia.mytaxi.api.MyRetrofit;
import com.zenvinia.mytaxi.api.newApi.DataApi;
import com.zenvinia.mytaxi.api.newApi.OrderApi;
import com.zenvinia.mytaxi.api.newApi.OtherApi;
import com.zenvinia.mytaxi.api.newApi.UserApi;
import com.zenvinia.mytaxi.application.App;
import com.zenvinia.mytaxi.fragment.BaseFragment;
import com.zenvinia.mytaxi.gcm.MyFirebaseMessagingService;
import com.zenvinia.mytaxi.manager.AddressManager;
import com.zenvinia.mytaxi.manager.CommentManager;
import com.zenvinia.mytaxi.manager.CorporateManager;
import com.zenvinia.mytaxi.manager.LogManager;
import com.zenvinia.mytaxi.manager.NotificationManager;
import com.zenvinia.mytaxi.manager.OrderManager;
import com.zenvinia.mytaxi.manager.PaymentManager;
import com.zenvinia.mytaxi.manager.StatisticsManager;
import com.zenvinia.mytaxi.manager.UserManager;
import com.zenvinia.mytaxi.receiver.InternetConnectionReceiver;
import com.zenvinia.mytaxi.ui.interactor.ActiveOrderInteractor;
import com.zenvinia.mytaxi.ui.interactor.LocationInteractor;
import com.zenvinia.mytaxi.util.ConnectionManager;
import com.zenvinia.mytaxi.util.Settings;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.Retrofit;

/**
 * The injects list names classes whose fields this module may fill; library = true stops the graph
 * from reporting providers that nothing uses.
 */
@dagger.Module(injects = {CreateOrderActivity.class, OrderPriceFragment.class, BaseFragment.class,
        CorporateAdvertisemenSuccessFragment.class, InternetConnectionReceiver.class,
        ConnectionManager.class, BonusBalanceActivity.class, MyFirebaseMessagingService.class, UserManager.class
}, library = true)
public class TaxiModule {

    // Set once by the constructor; it is used by the preference providers and by every manager
    // constructor.
    private Application application;

    public TaxiModule(Application application) {
        this.application = application;
    }

    // Returns the application's default preferences file, so values written there are visible to
    // any other code using the same default file.
    @Provides
    public SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Provides
    public Preferences providePreferences() {
        return new Preferences(application);
    }

    // Only fields annotated with @Expose are serialized or deserialized by this Gson; an
    // unannotated field is skipped in both directions.
    @Provides
    public Gson provideGson() {
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
    }

    @Provides
    @Singleton
    public OrderManager provideOrderManager(Settings settings, OrderApi orderApi, DataApi dataApi) {
        return new OrderManager(application, settings, orderApi, dataApi);
    }

    @Provides
    @Singleton
    public PaymentManager providePaymentManager(Settings settings, DataApi dataApi) {
        return new PaymentManager(application, settings, dataApi);
    }

    @Provides
    @Singleton
    public UserManager provideUserManager(Settings settings, UserApi userApi, DataApi dataApi, LogManager logManager,
                                          OrderManager orderManager) {
        return new UserManager(application, settings, userApi, dataApi, logManager, orderManager);
    }

    @Provides
    @Singleton
    public AddressManager provideAddressManager(Settings settings, DataApi dataApi) {
        return new AddressManager(application, settings, dataApi);
    }

    @Provides
    @Singleton
    public CorporateManager provideCorporateManager(Settings settings, OtherApi otherApi) {
        return new CorporateManager(application, settings, otherApi);
    }

    @Provides
    @Singleton
    public StatisticsManager provideStatisticsManager(Settings settings, DataApi dataApi) {
        return new StatisticsManager(application, settings, dataApi);
    }

    @Provides
    @Singleton
    public NotificationManager provideNotificationManager(Settings settings, DataApi dataApi, LogManager logManager) {
        return new NotificationManager(application, settings, dataApi, logManager);
    }

    @Provides
    @Singleton
    public LogManager provideLogManager(Settings settings) {
        return new LogManager(application, settings);
    }

    @Provides
    @Singleton
    public CommentManager provideCommentManager(Settings settings, DataApi dataApi) {
        return new CommentManager(application, settings, dataApi);
    }


    @Provides
    @Singleton
    public LocationInteractor provideLocationInteractor(Settings settings) {
        return new LocationInteractor(App.Companion.getContext(), settings);
    }

    @Provides
    @Singleton
    public ActiveOrderInteractor provideActiveOrderInteractor(OrderManager orderManager, LogManager logManager) {
        return new ActiveOrderInteractor(orderManager, logManager);
    }

    // Retrofit setup is delegated to MyRetrofit.initRetrofit using Settings; this method does not
    // take the OkHttpClient provided below.
    @Provides
    @Singleton
    public Retrofit provideRetrofit(Settings settings) {
        return new MyRetrofit().initRetrofit(settings);
    }

    // retrofit.create builds an implementation of the interface's annotated methods. The four Api
    // providers differ only in the interface they pass.
    @Provides
    @Singleton
    public UserApi provideUserApi(Retrofit retrofit) {
        return retrofit.create(UserApi.class);
    }

    @Provides
    @Singleton
    public OrderApi provideOrderApi(Retrofit retrofit) {
        return retrofit.create(OrderApi.class);
    }

    @Provides
    @Singleton
    public DataApi provideDataApi(Retrofit retrofit) {
        return retrofit.create(DataApi.class);
    }

    @Provides
    @Singleton
    public OtherApi provideOtherApi(Retrofit retrofit) {
        return retrofit.create(OtherApi.class);
    }

    // Pool, protocol and timeout values come from the fixed arguments below and from Firebase
    // Remote Config.
    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // getDouble returns 0 for a key with no value, and the int cast drops any fraction (12.7
        // becomes 12); OkHttp treats a timeout of 0 as no timeout.
        int TIMEOUT_CONNECT = (int) remoteConfig.getDouble("connectionTimeout");
        int TIMEOUT_WRITE = (int) remoteConfig.getDouble("writeTimeout");
        int TIMEOUT_READ = (int) remoteConfig.getDouble("readTimeout");

        // Limits the client to HTTP/1.1, so no HTTP/2 connection is negotiated.
        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_1_1);
        // The pool keeps up to 5 idle connections, each for up to 1 minute; the timeouts are
        // applied in seconds.
        return new OkHttpClient().newBuilder()
                .protocols(protocols)
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.MINUTES))
                .connectTimeout(TIMEOUT_CONNECT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                .build();
    }
}
