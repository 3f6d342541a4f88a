/*
 * Runs the launch screen: it loads remote feature flags once, applies the stored language, clears
 * cached map tiles when a newer tile version is published, and then picks where the user goes
 * next. Startup state comes from AppPreferences and PreferenceStorage: a missing phone number or
 * profile flag leads to RegistrationActivity, and a missing user id triggers an auth-token request
 * first. Every path that reaches the main screen goes through requestLocationSettings and then
 * openMainActivity. That includes the location-settings dialog, which returns through
 * onActivityResult. openMainActivity forwards any deep-link query or push bundle and switches
 * screens after a short delay.
 */
package com.zenvinia.mytaxi.activity

import analytics.Analytics
import android.content.Intent
import android.content.IntentSender
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.firebase.FirebaseApp
import com.mapbox.bindgen.Value
import com.mapbox.common.TileDataDomain
import com.mapbox.common.TileStore
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ResourceOptions
import com.mapbox.maps.applyDefaultParams
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.api.GetAuthTokenResult
import com.zenvinia.mytaxi.api.NotificationListResult
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.mvvm.notification.viewmodel.NotificationsViewModel
import com.zenvinia.mytaxi.mvvm.user.manager.NewUserManager
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity
import com.zenvinia.mytaxi.util.Resource
import com.zenvinia.mytaxi.util.Status.SUCCESS
import app.featureflags.FeatureFlags
import app.featureflags.TimeSettings
import com.zenvinia.mytaxi.databinding.ActivityStartBinding
import network.ENVIRONMENT_VALUE
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.AppPreferences
import api.repository.SettingsUpdateCallback
import api.repository.UserRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import api2.SessionService
import app.common.PreferenceStorage
import app.common.UserHolder
import utils.NumberUtils
import uz.mytaxi.logger.manager.LogManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StartActivity : NewBaseActivity() {
    companion object {
        /** Whether the app talks to the test server: the stored test-environment choice. */
        val testServer: Boolean
            get() = org.koin.core.context.GlobalContext.get().get<AppPreferences>().isTestMode()
    }

    private val sessionService: SessionService by inject()
    private val logManager: LogManager by inject()
    private val userManager by inject<NewUserManager>()
    /**
     * Supplies the remote map tile versions. When the instance is also a FeatureFlags, onCreate
     * fills it from the remote feature manager.
     */
    private val tileVersionProvider by inject<TimeSettings>()
    private val preferences by inject<PreferenceStorage>()
    /**
     * Holds the feature-flags-loaded marker, the test-mode choice, the phone number and the auth
     * token that onCreate reads.
     */
    private val authRepository by inject<AppPreferences>()
    private val userRepository by inject<UserRepository>()
    /**
     * Created lazily, so the store and its access-token option are built only when resourceOptions
     * is first needed, which happens only when cached tiles are cleared.
     */
    private val tileStore: TileStore by lazy {
        TileStore.create().apply {
            setOption(
                "mapbox-access-token", TileDataDomain.MAPS,
                Value(getString(R.string.mapbox_access_token))
            )
         }
    }
    private val resourceOptions: ResourceOptions by lazy {
        ResourceOptions.Builder().applyDefaultParams(this)
            .tileStore(tileStore).build()
    }

    /**
     * Loads notifications and saves them; its notificationsResult LiveData feeds
     * subscribeNotificationsList.
     */
    private val notificationsViewModelLazy: NotificationsViewModel by viewModel()

    /**
     * Assigned in onCreate before getUser is called, so showGreeting can use it.
     */
    private lateinit var binding: ActivityStartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Firebase is initialized before the remote feature values below are fetched.
        FirebaseApp.initializeApp(applicationContext)

        // The marker is set even when the provider is not a FeatureFlags, so the copy is tried at
        // most once for as long as the stored marker stays true.
        if (!authRepository.isFeatureFlagsLoaded) {
            if (tileVersionProvider is FeatureFlags) {
                val tileVersionProvider = tileVersionProvider as FeatureFlags
                // The fetched values are not read back here; the fields below take whatever each
                // remoteFeatureManager getter returns at this moment.
                tileVersionProvider.remoteFeatureManager.remoteConfig.fetchAndActivate()
                tileVersionProvider.userStoryTestFlag = tileVersionProvider.remoteFeatureManager.userStoryTestFlag()
                tileVersionProvider.userStoryProdFlag = tileVersionProvider.remoteFeatureManager.userStoryProdFlag()
                tileVersionProvider.maxAnimationDistanceTest = tileVersionProvider.remoteFeatureManager.maxAnimationDistanceTest()
                tileVersionProvider.maxAnimationDistanceProd = tileVersionProvider.remoteFeatureManager.maxAnimationDistanceProd()
                tileVersionProvider.driverPathEnabled = tileVersionProvider.remoteFeatureManager.driverPathEnabled()
                tileVersionProvider.maxAnimationAngle = tileVersionProvider.remoteFeatureManager.maxAnimationAngle()
                tileVersionProvider.minAnimationAngle = tileVersionProvider.remoteFeatureManager.minAnimationAngle()
                tileVersionProvider.fastCarMovingDuration = tileVersionProvider.remoteFeatureManager.fastCarMovingDuration()
                tileVersionProvider.normalCarMovingDuration = tileVersionProvider.remoteFeatureManager.normalCarMovingDuration()
                tileVersionProvider.slowCarMovingDuration = tileVersionProvider.remoteFeatureManager.slowCarMovingDuration()
            }
            authRepository.isFeatureFlagsLoaded = true
        }

        binding = ActivityStartBinding.inflate(layoutInflater).also {
            Analytics.logEvent(null, "StartActivity", "view_launcher_page")
            setContentView(it.root)
        }
        // The greeting appears only once the stored user is delivered to the callback.
        userManager.getUser { user ->
            showGreeting(user)
        }
        // Sent with the stored user id before the empty-id check below; the response is handled by
        // SettingsUpdateCallback.
        userRepository.dataApi.updateClientLang(preferences.getUserId())
            .enqueue(SettingsUpdateCallback(userRepository))
        if (preferences.getUserId().isNotEmpty()) {
            // The notification window starts one year before the current moment, formatted as
            // yyyy-MM-dd'T'HH:mm:ss.
            val calendar = Calendar.getInstance().apply {
                add(Calendar.YEAR, -1)
            }
            // Stores the window start as the notifications date; a successful load later replaces
            // it with the current time.
            preferences.setNotificationsDate(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(calendar.time))
            notificationsViewModelLazy.loadNotifications(
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(calendar.time),
                preferences.getUserId()
            )

            // Observed with this activity as the lifecycle owner, so updates arrive only while the
            // screen is active.
            notificationsViewModelLazy.notificationsResult.observe(this, {
                subscribeNotificationsList(it)
            })
        }
        // Applies the stored language to the default locale and the base resources, so strings
        // loaded after this point use that language.
        @Suppress("DEPRECATION")
        var locale = Locale(preferences.getLanguage())
        Locale.setDefault(locale)
        var config = Configuration()
        config.locale = locale
        @Suppress("DEPRECATION")
        baseContext.resources
            .updateConfiguration(config, baseContext.resources.displayMetrics)

        // Cached Mapbox data is cleared only when the remote tile version is greater than the
        // stored one. For example, remote 5 against local 3 clears the cache and stores 5, and the
        // next launch compares 5 > 5 and does nothing.
        if (authRepository.isTestMode()) {
            if (getTileVersion(tileVersionProvider) > preferences.getTileLocalVersion()) {
                if (authRepository.isTestMode()) {
                    Toast.makeText(
                        this,
                        "map tile remote version is big ${getTileVersion(tileVersionProvider)} > ${preferences.getTileLocalVersion()}",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                // The lambda runs once the clear finishes and only logs; the new version is stored
                // right away without waiting for it.
                MapboxMap.clearData(resourceOptions) {
                    Log.d("RESOURCE_OPTION", "clear all data")
                }
                preferences.setTileLocalVersion(getTileVersion(tileVersionProvider))
            }
        } else {
            if (getTileVersion(tileVersionProvider) > preferences.getTileLocalVersion()) {
                if (authRepository.isTestMode()) {
                    Toast.makeText(
                        this,
                        "map tile remote version is big ${getTileVersion(tileVersionProvider)} > ${preferences.getTileLocalVersion()}",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                MapboxMap.clearData(resourceOptions) {
                    Log.d("RESOURCE_OPTION", "clear all data")
                }
                preferences.setTileLocalVersion(getTileVersion(tileVersionProvider))
            }
        }
        val phoneNumber = authRepository.getPhoneNumber()
        // Without a stored phone number the user must register; return stops the rest of onCreate.
        if (phoneNumber.isEmpty()) {
            startActivity(Intent(this, RegistrationActivity::class.java))
            finish()
            return
        } else {
            // Chooses one of two fixed values by test mode and stores it in the shared network
            // setting.
            ENVIRONMENT_VALUE =
                if (authRepository.isTestMode()) "bWFwdGlsZTowNWpZWFpmVXdTcnhib0o5QmhNV2Jt" else "bWFwdGlsZTp6cG1GSmtDa08yc3RyTnJ3VmgxR1Jn"
        }

        // With a phone number but no user id, a token is requested first. On this path the profile
        // check below is skipped and the method returns.
        if (preferences.getUserId().isEmpty()) {
            sessionService.getAuthToken(authRepository.getPhoneNumber())
                .enqueue(object : Callback<GetAuthTokenResult> {
                    override fun onResponse(
                        call: Call<GetAuthTokenResult>,
                        response: Response<GetAuthTokenResult>
                    ) {
                        val result = response.body()
                        // A body with content stores the client id and token and continues to the
                        // location check. An empty body is handled the same way as a network
                        // failure.
                        if (result != null) {
                            preferences.setUserId(result.clientId)
                            authRepository.setAuthToken(result.authToken)
                            requestLocationSettings()
                        } else {
                            NumberUtils.clearSession(preferences)
                            NumberUtils.openRegistration(this@StartActivity)
                        }
                        // Logged for every response, including ones without a body.
                        logManager.e("auth token response")
                    }

                    override fun onFailure(call: Call<GetAuthTokenResult>, t: Throwable) {
                        NumberUtils.clearSession(preferences)
                        NumberUtils.openRegistration(this@StartActivity)
                    }
                })
            return
        }

        // A missing profile flag sends the user back to registration and wipes the local session,
        // so the next launch starts from an empty state.
        if (!preferences.sharedPreferences.getBoolean("IS_PROFILE_CREATED", false)){
            startActivity(Intent(this, RegistrationActivity::class.java))

            // clear auth token
            authRepository.setAuthToken("")
            preferences.clearData()
            // The stored user is removed inside the callback, only if one is found.
            userManager.getUser { user ->
                user?.let {
                    userManager.removeUser(it)
                }
            }
            // Resets the registration keys in one batch; apply writes them in the background.
            preferences.sharedPreferences.edit().putBoolean("IS_PROFILE_CREATED", false)
                .putString("REGISTER_PHONE", "")
                .putString("USER_TOKEN", "").putLong("REGISTER_COUNTDOWN_END_TIME", 0L)
                .putBoolean("ORDERS_FULLY_LOADED", false).apply()

            UserHolder.instance?.currentUser = null
            finish()
            return
        }

        // Reached only when the phone number, user id and profile flag are all present.
        requestLocationSettings()
    }

    /**
     * Shows a time-of-day greeting above the user's name, and only when the name is non-empty.
     * HOUR_OF_DAY runs from 0 to 23, so the five ranges cover every hour: 14 gives the afternoon
     * text and 22 the night text.
     */
    private fun showGreeting(user: User?) {
        user?.let {
            if (it.getName() != null && it.getName()!!.isNotEmpty()) {
                Calendar.getInstance().apply {
                    when (this.get(Calendar.HOUR_OF_DAY)) {
                        in 0..4 -> getString(R.string.greeting_night)
                        in 5..11 -> getString(R.string.greeting_morning)
                        in 12..15 -> getString(R.string.greeting_afternoon)
                        in 16..20 -> getString(R.string.greeting_evening)
                        in 21..23 -> getString(R.string.greeting_night)
                        else -> getString(R.string.greeting_evening)
                    }.also { greeting ->
                        binding.textViewHello.text = greeting + "\n" + it.getName()
                        binding.textViewHello.visibility = View.VISIBLE
                    }
                }

            }
        }

    }

    /**
     * Logs when data is present. On SUCCESS it takes the NotificationListResult from the first
     * element of the pair, moves the notifications date to now and saves the news list; every
     * other status is ignored.
     */
    private fun subscribeNotificationsList(resource: Resource<*>) {
        if (resource.data as Pair<*, *>? != null) {
            logManager.e("notifications response")
        }
        when (resource.status) {
            SUCCESS -> {
                @Suppress("UNCHECKED_CAST")
                val result = (resource.data as Pair<NotificationListResult?, *>?)?.first
                preferences.setNotificationsDate(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(Date()))

                result?.let { notificationsViewModelLazy.saveNotification(it.news!!) }
            }
            else -> {}
        }
    }

    /**
     * Reads the test or prod tile version from the provider to match the current mode and converts
     * it to Int for comparison with the stored version.
     */
    private fun getTileVersion(provider: TimeSettings): Int {
        return if (authRepository.isTestMode()) provider.getTestTileVersion().toInt() else provider.getProdTileVersion()
            .toInt()
    }

    /**
     * Asks Play services whether device settings allow high-accuracy location, with a 30-second
     * interval and a 5-second fastest interval. setAlwaysShow requests the resolution dialog.
     */
    private fun requestLocationSettings() {
        var locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 30000
        locationRequest.fastestInterval = 5000
        var googleApiClient = GoogleApiClient.Builder(this)
            .addApi(LocationServices.API)
            .addOnConnectionFailedListener { }
            .build()
        googleApiClient.connect()
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest).setAlwaysShow(true)
        LocationServices.SettingsApi.checkLocationSettings(
            googleApiClient, builder.build()
        )
            .setResultCallback({ result: LocationSettingsResult ->
                val status: Status = result.status
                // The client is needed only for this one check, so it is disconnected as soon as
                // the result arrives.
                googleApiClient.disconnect()
                when (status.statusCode) {
                    // Opens the system dialog with request code 23. Its outcome comes back through
                    // onActivityResult, and if the dialog cannot be launched the app moves on at
                    // once.
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                        status.startResolutionForResult(
                            this@StartActivity,
                            23
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        openMainActivity()
                    }
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE ->
                        openMainActivity()
                    LocationSettingsStatusCodes.SUCCESS -> openMainActivity()
                }
            })
    }

    /**
     * Builds the main-screen intent and forwards the query part of a VIEW intent's URI as
     * "action_view" and any "PUSH" bundle unchanged.
     */
    private fun openMainActivity() {
        val mainIntent = Intent(applicationContext, MainActivity::class.java)
        if (intent != null && Intent.ACTION_VIEW == intent.action) {
            if (intent.data != null) {
                val data = intent.data
                mainIntent.putExtra("action_view", data!!.query)
            }
        }
        if (intent.hasExtra("PUSH")) {
            mainIntent.putExtra("PUSH", intent.getBundleExtra("PUSH"))
        }
        // CLEAR_TOP with SINGLE_TOP reuses a main screen that is already on the stack instead of
        // stacking a new one.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Waits 2000 ms on the main thread, then starts the main screen and finishes this one, so
        // the launch screen stays out of the back stack.
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(mainIntent)
            finish()
        }, 2000)
    }

    /**
     * Continues to the main screen once the location settings request returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 23 is the request code used in requestLocationSettings. The result code is not
            // checked, so the app moves on whether the user accepts or declines the dialog.
            23 -> openMainActivity()
            24 -> openMainActivity()
        }
    }
}
