/*
 * Runs ConfirmationFragment in a bare FragmentActivity, with the PhoneConfirmation module plus
 * objects for the server, position, place and navigation services supplied by Koin. The fragment
 * gets a Position under the register_lat_long argument, shows the value from getBaseUrl as the
 * phone label and keeps resend hidden while its countdown runs. Entering a full six-digit code
 * sends it to the server object, and the navigator's records show which screen the answer leads
 * to.
 */
package uz.mytaxi.feature.auth.confirmation.presentation

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.auth.confirmation.ConfirmationNavigator
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.zenvinia.mytaxi.R
import dto.BookmarksDto
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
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
import remote.RemoteRequest
import remote.RemoteResponse
import repository3.PlaceRepository
import repository3.PositionService
import repository3.RemoteService
import uz.mytaxi.core.model.Place
import uz.mytaxi.core.model.Position
import uz.mytaxi.design.otptextview.OtpTextView
import uz.mytaxi.feature.auth.confirmation.di.PhoneConfirmation

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmationFragmentTest {

    /**
     * Each navigator callback appends its own word, so the list shows both which callbacks ran and
     * how often.
     */
    private val navigated = mutableListOf<String>()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theCodeScreenShowsThePhoneAndAFullCodeOfANewClientLeadsToTheName() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(PhoneConfirmation.module, module {
                single<StoreFactory> { DefaultStoreFactory() }
                // The server: "111111" belongs to a new client.
                factory<RemoteService> {
                    object : RemoteService {
                        /**
                         * The label check below shows that the screen's phone text comes from this
                         * call.
                         */
                        override fun getBaseUrl() = "998901234567"
                        override suspend fun sendRequest(request: RemoteRequest): Result<RemoteResponse> =
                            Result.success(RemoteResponse(7, request.code == "111111"))
                    }
                }
                factory<PositionService> {
                    object : PositionService {
                        /**
                         * error throws IllegalStateException, so any call here would throw instead
                         * of giving a result.
                         */
                        override suspend fun sendPosition(position: Position?): Result<ResponseBody> = error("not used")
                    }
                }
                factory<PlaceRepository> {
                    object : PlaceRepository {
                        override suspend fun clearHistory() = Unit
                        override suspend fun getBookmarks(key: String): Result<BookmarksDto> = error("not used")
                        override suspend fun savePlace(place: Place) = Unit
                    }
                }
                factory<ConfirmationNavigator> {
                    object : ConfirmationNavigator {
                        override fun onBack() { navigated += "back" }
                        override fun onConfirm() { navigated += "name" }
                        /**
                         * onResend is recorded as main; the test expects it not to run at all.
                         */
                        override fun onResend() { navigated += "main" }
                    }
                }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ConfirmationFragment().apply {
            // The Position is placed in the arguments before the transaction, so it is already
            // there when the fragment is created.
            arguments = Bundle().apply { putParcelable("register_lat_long", Position(41.31, 69.28)) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs queued main-thread work so that state produced after the commit reaches the view
        // before the checks.
        idle()
        val root = fragment.requireView()
        assertEquals("998901234567", root.findViewById<TextView>(R.id.tvLabel).text.toString())
        // The resend countdown runs, so the resend button waits.
        assertEquals(View.GONE, root.findViewById<View>(R.id.fmSendAgain).visibility)

        val otp = root.findViewById<OtpTextView>(R.id.optTextView)
        // Six digits fill every box, which fires completion and sends the code.
        otp.setOTP("111111")
        idle()
        // Exactly one name entry: neither back nor resend ran, and confirmation did not fire
        // twice.
        assertEquals(listOf("name"), navigated)
    }

    private fun idle() {
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }
}
