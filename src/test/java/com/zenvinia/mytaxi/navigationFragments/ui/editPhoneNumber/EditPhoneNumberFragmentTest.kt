/*
 * Robolectric test of the phone-change fragment's send button, checked against the text typed into
 * its phone field. Koin is started with AppPreferences over a test preferences file and an
 * EditPhoneNumberViewModel. That view model is built on a DataSource proxy whose methods all
 * return null. The fragment is then added to a themed bare activity. Koin is stopped after the
 * test so another can start it.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber

import android.app.Application
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.viewmodel.EditPhoneNumberViewModel
import com.zenvinia.mytaxi.util.RemoteConfigUtils
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import preferences.AppPreferences
import repository2.DataSource
import uz.mytaxi.core.util.SharedPreferenceHelper

/** The phone-change screen: sending is possible only once a whole Uzbek number is typed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditPhoneNumberFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSendButtonWaitsForACompleteUzbekNumber() {
        RemoteConfigUtils.fetchRemoteConfig() // as the app does at start
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", 0)
        // A DataSource whose every method returns null, so the view model has no server answers to
        // give.
        val noServer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DataSource::class.java)) { _, _, _ -> null } as DataSource
        startKoin {
            modules(module {
                single { AppPreferences(SharedPreferenceHelper(prefs)) }
                viewModel { EditPhoneNumberViewModel(noServer) }
            })
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // Set before setup() creates the views; Material widgets such as the FloatingActionButton
        // fail to inflate without a fitting theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = EditPhoneNumberFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Drains posted work so the field's listeners are in place before any text is typed.
        ShadowLooper.idleMainLooper()

        val phone = fragment.requireView().findViewById<EditText>(R.id.phoneText)
        val send = fragment.requireView().findViewById<FloatingActionButton>(R.id.fabPhoneRegister)
        // One digit short: 11 digits after the plus, against the 12 in the full number below.
        phone.setText("+998 90 123 45 6")
        // setText runs the text watchers synchronously, so the button state can be read right
        // after.
        assertFalse(send.isEnabled)
        phone.setText("+998 90 123 45 67")
        assertTrue(send.isEnabled)
    }
}
