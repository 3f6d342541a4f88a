/*
 * Checks ChooseLanguageFragment against the AppPreferences that Koin resolves from the shared
 * module. The stored language marks its item selected when the view is created, a tap stores the
 * new code and moves the selection, and Next calls LanguageRouter.openPhoneNumber. The router is
 * an object that counts its calls into openedPhoneNumber.
 */
package uz.mytaxi.feature.auth.choose_language

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zenvinia.mytaxi.R
import language.LanguageRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.AppPreferences
import uz.mytaxi.shared.di.Shared

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChooseLanguageFragmentTest {

    /**
     * A count rather than a flag, so a click that navigated twice would show as 2.
     */
    private var openedPhoneNumber = 0

    @After
    fun tearDown() {
        // Stops the Koin started in the test so a later startKoin does not fail on an
        // already-started context.
        stopKoin()
    }

    @Test
    fun aTappedLanguageIsStoredAndNextLeadsToThePhoneNumber() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Shared.module, module { single<LanguageRouter> { object : LanguageRouter { override fun openPhoneNumber() { openedPhoneNumber++ } } } })
        }
        val preferences = GlobalContext.get().get<AppPreferences>()
        // Set before the fragment is added, so English starts selected because of the stored
        // value, not because of a click.
        preferences.appLanguage = "en"
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ChooseLanguageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()

        // The stored language starts selected.
        assertTrue(root.findViewById<TextView>(R.id.itemEnglish).isSelected)

        // The check right after the click needs no looper idling: the language is stored by the
        // time performClick returns.
        root.findViewById<TextView>(R.id.itemRussian).performClick()
        assertEquals("ru", preferences.appLanguage)
        assertTrue(root.findViewById<TextView>(R.id.itemRussian).isSelected)
        assertFalse(root.findViewById<TextView>(R.id.itemEnglish).isSelected)

        root.findViewById<TextView>(R.id.buttonNext).performClick()
        assertEquals(1, openedPhoneNumber)
    }
}
