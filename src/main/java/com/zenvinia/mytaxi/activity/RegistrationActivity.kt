/*
 * Activity that hosts the registration navigation graph. On create it sets the layout and requests
 * a Firebase Installations auth token, then stores the token in AppPreferences when the task
 * succeeds. While the activity is resumed it puts the nav_host_auth controller into the shared
 * NavControllerHolder, and it clears that controller again on pause. It wraps its delegate the
 * same way as NewBaseActivity, but it extends AppCompatActivity directly.
 */
package com.zenvinia.mytaxi.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ViewPumpAppCompatDelegate
import androidx.navigation.findNavController
import app.callbacks.ResultCallback
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.installations.InstallationTokenResult
import dev.b3nedikt.app_locale.AppLocale
import app.navigation.NavControllerHolder
import preferences.AppPreferences
import org.koin.android.ext.android.inject
import com.zenvinia.mytaxi.R

class RegistrationActivity : AppCompatActivity() {

    private val navigationHolder by inject<NavControllerHolder>()
    private val tokenStore: AppPreferences by inject()

    companion object {
        const val initialValue: Int = 0
    }

    /**
     * The delegate is built lazily on first use. super.getDelegate() supplies the default delegate
     * that the wrapper is built around.
     */
    private val appCompatDelegate: AppCompatDelegate by lazy {
        ViewPumpAppCompatDelegate(
            super.getDelegate(),
            this,
            AppLocale::wrap,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)

        // getToken(false) can return a cached token instead of forcing a refresh. Only a success
        // listener is attached, so after a failure pushToken keeps its earlier value.
        fetchToken()
    }

    /**
     * The cast requires the registered FirebaseInstallationsApi to be FirebaseInstallations. The token is saved
     * as pushToken whenever the result arrives.
     */
    private fun fetchToken() {
        (FirebaseApp.getInstance().get(FirebaseInstallationsApi::class.java) as FirebaseInstallations)
            .getToken(false)
            .addOnSuccessListener(
                ResultCallback(
                    0,
                    { result: Any? ->
                        val tokenResult = result as InstallationTokenResult
                        tokenStore.pushToken = tokenResult.token
                    },
                ),
            )
    }

    override fun onResume() {
        super.onResume()

        // The nav host exists once setContentView in onCreate has run, so the lookup here can find
        // it.
        navigationHolder.controller = findNavController(R.id.nav_host_auth)
    }

    override fun onPause() {
        super.onPause()

        // Clearing the controller on pause means the holder refers to this activity's controller
        // only while it is resumed.
        navigationHolder.controller = null
    }

    override fun getDelegate(): AppCompatDelegate {
        return appCompatDelegate
    }
}
