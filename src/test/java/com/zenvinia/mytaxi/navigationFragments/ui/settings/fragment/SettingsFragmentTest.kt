/*
 * Drives SettingsFragment inside a Robolectric AppCompatActivity with a Koin graph assembled by
 * hand. Preferences are seeded first, Koin is started, and then the fragment is attached and its
 * RecyclerView rows are read. Then the logout row's confirmation dialog is accepted, and the same
 * SharedPreferences file is read back. Koin has to be running before the fragment is created, and
 * it has to be stopped after each test because its context is global.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings.fragment

import android.app.Application
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import api2.ClientService
import app.common.PreferenceStorage
import app.dao.CacheClearDao
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.manager.CleanerManager
import com.zenvinia.mytaxi.mvvm.notification.manager.NewNotificationsManager
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import preferences.AppPreferences
import uz.mytaxi.core.util.SharedPreferenceHelper

/** Settings show the stored language and map type; clearing the data, once confirmed, resets them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsFragmentTest {

    /**
     * Koin's context is process-wide, and startKoin fails when one is already running. Stopping it
     * here lets the next test start its own graph.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Returns a dynamic proxy for interface T whose every method answers null. It fills
     * constructor arguments whose behaviour this test does not read. Proxy can only implement
     * interfaces, and a method with a primitive return type would throw when the null is unboxed.
     */
    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun theStoredChoicesShowAndClearingDataResetsThem() {
        // Mode 0 is MODE_PRIVATE. This one file backs PreferenceStorage, AppPreferences and the
        // final read-back, so the reset is seen in the very file the fragment changed.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", 0)
        // commit() writes synchronously, so the locale and the satellite flag are in place before
        // the fragment reads them.
        prefs.edit().putString("CURRENT_LOCALE", "ru").putBoolean("IS_MAP_TYPE_SATELLITE", true).commit()
        val appPreferences = AppPreferences(SharedPreferenceHelper(prefs))
        appPreferences.setAuthToken("token-1")
        startKoin {
            modules(module {
                single { PreferenceStorage(prefs) }
                single { appPreferences }
                // The untyped nothing() call in the next binding infers T from the constructor
                // parameter it fills.
                single { CleanerManager(nothing<CacheClearDao>()) }
                single { NewNotificationsManager(nothing(), nothing<ClientService>()) }
            })
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() runs onCreate, because AppCompat widgets require an
        // AppCompat theme when they are inflated.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = SettingsFragment()
        // commitNow attaches the fragment at once, and idling the main looper then runs the posted
        // work so that the list's rows exist as children.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerList)
        // getChildAt reads rows by position among the laid-out children, so every row checked must
        // be on screen. Row 0 holds the language and row 1 the map type.
        val value = { row: Int -> list.getChildAt(row).findViewById<TextView>(R.id.tv_content_text).text.toString() }
        // The stored code ru is shown as the language's own name.
        assertEquals("Русский", value(0))
        assertEquals(activity.getString(R.string.menuSatellite), value(1))
        val title = { row: Int -> list.getChildAt(row).findViewById<TextView>(R.id.tv_content).text.toString() }
        assertEquals(activity.getString(R.string.user_agreement), title(2))
        assertEquals(activity.getString(R.string.logout), title(4))

        // The click opens an AlertDialog that ShadowDialog records as the latest one. Pressing its
        // positive button and idling the looper runs the clear before the assertions.
        list.getChildAt(4).performClick() // the exit row
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // After the clear, the locale falls back to uz and the satellite flag to false, both read
        // through a fresh PreferenceStorage over the same file.
        assertEquals("uz", PreferenceStorage(prefs).currentLocale)
        assertFalse(PreferenceStorage(prefs).isMapTypeSatellite)
        assertEquals("", appPreferences.getDebugString())
    }
}
