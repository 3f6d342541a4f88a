/*
 * Drives the phone-number entry screen end to end under Robolectric. Koin starts with the screen's
 * own module plus test bindings for the store factory, the registration call and the router, and
 * then the fragment is added to a bare activity so its views can be used. The fake registration
 * records each phone string it gets and always succeeds with an empty JSON body. The fake router
 * records a short tag for each navigation, so the assertions can read both lists. Koin must be
 * stopped after each test because startKoin sets a global context.
 */
package uz.mytaxi.feature.auth.enter_phone.presentation

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.agreement.LocationLookup
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.zenvinia.mytaxi.R
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import phonenumber.PhoneNumberRouter
import uz.mytaxi.core.model.Position
import uz.mytaxi.feature.auth.enter_phone.di.EnterPhone

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneNumberFragmentTest {

    /**
     * Phone strings the fake registration received, in call order.
     */
    private val sent = mutableListOf<String>()
    /**
     * Holds one tag per router call; the test expects exactly one, for the code screen.
     */
    private val navigated = mutableListOf<String>()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aCompleteUzbekNumberEnablesNextAndNextRegistersItAndOpensTheCode() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(EnterPhone.module, module {
                // The real MVIKotlin store factory, so the screen's store runs its actual logic.
                single<StoreFactory> { DefaultStoreFactory() }
                // The server takes every number.
                factory<LocationLookup> {
                    object : LocationLookup {
                        override suspend fun register(phone: String, position: Position?): Result<ResponseBody?> {
                            sent += phone
                            return Result.success("{}".toResponseBody())
                        }
                    }
                }
                // Declared as single, so every consumer gets the same recording router.
                single<PhoneNumberRouter> {
                    object : PhoneNumberRouter {
                        override fun openPermissionExplanation() { navigated += "permission" }
                        override fun openConfirmation(position: Position?) { navigated += "code" }
                        override fun openChooseCountry() { navigated += "country" }
                        override fun goBack() { navigated += "back" }
                        override fun openUserAgreement() { navigated += "agreement" }
                        override fun openHostSettings() { navigated += "host" }
                    }
                }
            })
        }
        // setup() takes the activity through create, start and resume, so commitNow brings the
        // fragment added next up to the resumed state at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PhoneNumberFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        val root = fragment.requireView()
        val next = root.findViewById<Button>(R.id.next_button)
        // With the field empty, Next starts disabled.
        assertFalse(next.isEnabled)

        root.findViewById<EditText>(R.id.phone_number_edit).setText("+998901234567")
        idle()
        assertTrue(next.isEnabled)

        next.performClick()
        idle()
        // The registration receives the number in display form: after the plus, the 12 digits are
        // grouped 3, 2, 3, 2, 2 and separated by spaces.
        assertEquals(listOf("+998 90 123 45 67"), sent)
        // Only the confirmation route is taken; the permission and country screens are not opened
        // along the way.
        assertEquals(listOf("code"), navigated)
    }

    private fun idle() {
        // Runs thirty rounds of draining the paused main looper, with 10 ms sleeps in between, so
        // work on other threads has time to post its results back; a single idle() could return
        // before those posts arrive.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }
}
