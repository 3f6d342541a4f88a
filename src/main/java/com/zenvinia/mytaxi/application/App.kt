/*
 * Sets up process-wide state when the application starts, in a fixed order: logging, the static
 * instance, the ORMLite helper, the app locale, number formatting, then the Koin container with
 * its properties and feature modules. After Koin it enables crash reporting, starts OneSignal
 * push, sets the shared executor config and user holder, fetches remote config and starts Adjust
 * attribution. Alongside Koin, a Dagger 1 object graph is built lazily and serves older classes
 * through inject(). The companion object keeps global state: the running instance, server error
 * translations and the supported locales.
 */
package com.zenvinia.mytaxi.application

import base.BaseApplication
import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.onesignal.OneSignal
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.application.di.appModule
import com.zenvinia.mytaxi.application.di.mapModule
import com.zenvinia.mytaxi.db.HelperFactory
import com.zenvinia.mytaxi.navigation.navigationModule
import com.zenvinia.mytaxi.navigationFragments.di.orderHistoryModule
import com.zenvinia.mytaxi.navigationFragments.di.paymentModule
import com.zenvinia.mytaxi.util.RemoteConfigUtils
import defaults.DefaultModule
import dev.b3nedikt.app_locale.SharedPrefsAppLocaleRepository
import executor.ExecutorConfig
import helpers.NumberUtils
import app.common.UserHolder
import app.lifecycle.AdjustLifecycleCallbacks
import locale.AppLocale
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import com.google.firebase.crashlytics.FirebaseCrashlytics
import uz.mytaxi.core.database.di.Database
import uz.mytaxi.core.network.di.CoreNetwork
import uz.mytaxi.feature.auth.choose_country.di.ChooseCountry
import uz.mytaxi.feature.auth.confirmation.di.PhoneConfirmation
import uz.mytaxi.feature.auth.enter_phone.di.EnterPhone
import uz.mytaxi.feature.auth.user_name.di.EnterName
import uz.mytaxi.feature.corporate.di.Corporate
import uz.mytaxi.feature.customer_care.di.CustomerCare
import uz.mytaxi.feature.flag.di.FeatureFlag
import uz.mytaxi.feature.notifications.di.notificationModule
import uz.mytaxi.feature.payment.add_card.di.AddCard
import uz.mytaxi.feature.payment.confirm_card.di.ConfirmCard
import uz.mytaxi.feature.payment.edit_card.di.EditCard
import uz.mytaxi.feature.payment.main.di.MainPayment
import uz.mytaxi.feature.promocode.di.PromoCode
import uz.mytaxi.logger.api.Logger
import uz.mytaxi.shared.di.Shared
import java.util.Locale

class App : BaseApplication() {

    override fun onCreate() {
        super.onCreate()

        Logger.init(
            context = applicationContext
        )

        // From here on, App.context returns this application instead of null, for every later
        // startup step.
        instance = this

        // The ORMLite helper the DAOs read through HelperFactory.getHelper().
        HelperFactory.setHelper(applicationContext)

        // AppLocale is set up here, before startKoin passes applicationContext through
        // AppLocale.wrap.
        init()

        // NumberUtils is initialised with DefaultModule before Koin starts.
        NumberUtils.init(DefaultModule)

        startKoin {
            androidLogger(Level.ERROR)
            // Koin hands out the context returned by AppLocale.wrap rather than the bare
            // application context.
            androidContext(AppLocale.wrap(applicationContext))
            // androidFileProperties loads Koin's properties file from assets; the map below
            // supplies further properties, all given as strings.
            androidFileProperties()
            properties(
                mapOf(
                    "is_debug" to "false",
                    "version_name" to "6.2.3",
                    "default_base_url" to "https://api.ride-service.example/"
                )
            )
            // Any definition that Koin's get or inject must resolve has to come from one of the
            // modules listed here.
            modules(
                listOf(
                    Shared.module,
                    CoreNetwork.module,
                    Database.module,
                    FeatureFlag.module,
                    appModule,
                    orderHistoryModule,
                    paymentModule,
                    mapModule,
                    CustomerCare.module,
                    PromoCode.module,
                    Corporate.module,
                    AddCard.module,
                    ConfirmCard.module,
                    MainPayment.module,
                    EditCard.module,
                    navigationModule,
                    notificationModule,
                    EnterPhone.module,
                    ChooseCountry.module,
                    PhoneConfirmation.module,
                    EnterName.module
                )
            )
        }

        // Crash reports are sent regardless of any stored collection setting.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // OneSignal gets its context first and then the app id read from resources.
        OneSignal.initWithContext(this)
        OneSignal.setAppId(getString(R.string.one_signal_id))

        ExecutorConfig.instance = ExecutorConfig(17)

        UserHolder.instance = UserHolder()

        RemoteConfigUtils.fetchRemoteConfig()

        // Adjust is configured for the production environment with the token from resources.
        val config = AdjustConfig(this, getString(R.string.adjust_app_token), AdjustConfig.ENVIRONMENT_PRODUCTION)
        Adjust.onCreate(config)
        // Forwards every activity's lifecycle events to AdjustLifecycleCallbacks.
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())

        config.setLogLevel(LogLevel.SUPRESS)
    }

    /**
     * Limits the app to Uzbek, Russian and English and keeps the chosen locale in shared
     * preferences.
     */
    private fun init() {
        AppLocale.init(
            supportedLocales = listOf(uzLocale, ruLocale, enLocale),
            localeRepository = SharedPrefsAppLocaleRepository(this),
        )
    }

    /**
     * The Dagger 1 graph of the older screens and managers (TaxiModule), built on first use.
     */
    private val objectGraph by lazy { dagger.ObjectGraph.create(com.zenvinia.mytaxi.module.TaxiModule(this)) }

    /**
     * Injects the @Inject members of a class that TaxiModule lists in its injects.
     */
    fun inject(target: Any) {
        // The first call builds the graph; later calls reuse it.
        objectGraph.inject(target)
    }

    companion object {
        /**
         * Written only in onCreate; the private setter stops other code from replacing it.
         */
        var instance: App? = null
            private set

        /**
         * The application as a Context; null until onCreate runs.
         */
        @JvmStatic
        val context: Context?
            get() = instance

        /**
         * Server error texts in the app's language, keyed by error type; UserManager refills it.
         */
        val tranlations: HashMap<String, String> = HashMap()

        /**
         * Milliseconds to wait before checking the connection again while it is down.
         */
        const val checkInternetInterval: Long = 5000L

        /**
         * Language-only locales with an empty country, so they carry no region.
         */
        val uzLocale = Locale("uz", "")
        val ruLocale = Locale("ru", "")
        val enLocale = Locale("en", "")
    }
}
