/*
 * Runs the card confirmation fragment end to end against an in-process Backend reached over real
 * HTTP. Each test first creates a card by posting a JSON method call with post(), and reads the
 * token from result.card.token. It then builds one Retrofit with a Gson converter at
 * backend.baseUrl(), registers it under both "retrofit" and "payme_retrofit", and starts a global
 * Koin context with ConfirmCard.module and the test's own bindings. Next it adds
 * ConfirmCardFragment with a Confirmation argument. Because the store posts work with delays and
 * makes network calls off the main thread, the tests loop: they advance the main clock in 50 ms
 * steps and sleep between steps. tearDown stops Koin and the backend after each test.
 */
package uz.mytaxi.feature.payment.confirm_card.presentation

import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.navigation.DoubleBackNavigation
import app.navigation.NavControllerHolder
import backend.Backend
import backend.Sessions
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.google.gson.JsonParser
import com.zenvinia.mytaxi.R
import confirmcard.ConfirmCardRouter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.UserPreferences
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uz.mytaxi.core.model.payment.Confirmation
import uz.mytaxi.core.util.SharedPreferenceHelper
import uz.mytaxi.feature.payment.confirm_card.di.ConfirmCard

/** The card confirmation screen shows where the code went and asks the card processor for a new code on "send again". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmCardFragmentTest {

    private val backend = Backend.start(0)
    private val http = OkHttpClient()

    @After
    fun tearDown() {
        // Both tests call startKoin, which throws while a global context is running, so the
        // context must be stopped before the next test.
        stopKoin()
        backend.stop()
    }

    @Test
    fun sendAgainAsksTheProcessorForANewCode() {
        val context = RuntimeEnvironment.getApplication()
        // Creating the card on the backend yields the token that the confirmation argument and the
        // code lookup below both use.
        val created = post("""{"method":"cards.create","params":{"card":{"number":"8600123412345678","expire":"0930"}}}""")
        val token = created.getAsJsonObject("result").getAsJsonObject("card").get("token").asString
        val helper = SharedPreferenceHelper(context.getSharedPreferences("confirm_card_test", Context.MODE_PRIVATE))
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
        startKoin {
            androidContext(context)
            modules(ConfirmCard.module, module {
                single { UserPreferences(helper) }
                single<StoreFactory> { DefaultStoreFactory() }
                // The same Retrofit serves both qualifiers, so requests from either API reach the
                // same local backend.
                single(named("retrofit")) { retrofit }
                single(named("payme_retrofit")) { retrofit }
                single { NavControllerHolder() }
                // factory returns a new DoubleBackNavigation on every lookup, and bind also makes
                // it resolvable as ConfirmCardRouter.
                factory { DoubleBackNavigation(get()) } bind ConfirmCardRouter::class
            })
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ConfirmCardFragment()
        fragment.arguments = bundleOf("confirmation" to Confirmation(60_000L, "998901234567", token))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val phone = fragment.requireView().findViewById<TextView>(R.id.tvPhoneNumber)
        assertEquals("+998 (90) 123 45 67", phone.text.toString())

        fragment.requireView().findViewById<android.view.View>(R.id.fmSendAgain).performClick()
        // This runs at most 300 rounds, which moves the main clock up to 15 seconds while sleeping
        // 10 ms between rounds so background calls can complete.
        repeat(300) {
            // The store waits half a second before it asks; the main clock is moved on.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (phone.text.toString() != "+998 (90) 123 45 67") return@repeat
            Thread.sleep(10)
        }

        // After the resend, the backend holds a code for this card under the key "card:" plus the
        // token.
        assertNotNull(backend.state().codes["card:$token"])
        // The label now shows the phone from the backend's new answer, in the same grouping with
        // all but the last two digits masked.
        assertEquals("+998 (90) *** ** 12", phone.text.toString())
    }

    /**
     * Sends a synchronous OkHttp POST of raw JSON to the backend root and parses the reply body as
     * a JSON object. use closes the response afterwards.
     */
    private fun post(json: String) = http.newCall(
        Request.Builder().url(backend.baseUrl()).post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    @Test
    fun theRightCodeAddsTheCardAndTellsTheCardForm() {
        val context = RuntimeEnvironment.getApplication()
        // The first element returned by Sessions.signUp is used as the client id. The card added
        // later is listed under this id.
        val clientId = Sessions.signUp(backend, "998901112244")[0]
        val created = post("""{"method":"cards.create","params":{"card":{"number":"8600123412345678","expire":"0930"}}}""")
        val token = created.getAsJsonObject("result").getAsJsonObject("card").get("token").asString
        post("""{"method":"cards.get_verify_code","params":{"token":"$token"}}""")
        val prefs = context.getSharedPreferences("confirm_card_test", Context.MODE_PRIVATE)
        // commit() writes the USER_ID synchronously, so it is already in the preferences when Koin
        // and the fragment start.
        prefs.edit().putString("USER_ID", clientId).commit()
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
        startKoin {
            androidContext(context)
            modules(ConfirmCard.module, module {
                single { UserPreferences(SharedPreferenceHelper(prefs)) }
                single<StoreFactory> { DefaultStoreFactory() }
                single(named("retrofit")) { retrofit }
                single(named("payme_retrofit")) { retrofit }
                single { NavControllerHolder() }
                factory { DoubleBackNavigation(get()) } bind ConfirmCardRouter::class
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var shouldUpdate: Boolean? = null
        // The listener is tied to the activity's lifecycle and records the should_update flag the
        // fragment delivers under "update_request". A null value means no result has arrived yet.
        activity.supportFragmentManager.setFragmentResultListener("update_request", activity) { _, result ->
            shouldUpdate = result.getBoolean("should_update")
        }
        val fragment = ConfirmCardFragment()
        fragment.arguments = bundleOf("confirmation" to Confirmation(60_000L, "998901234567", token))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The code stored by the backend is typed into the OTP view. This completed entry is what
        // leads to the result checked below.
        fragment.requireView().findViewById<uz.mytaxi.design.otptextview.OtpTextView>(R.id.tvOtp).setOTP(backend.state().codes["card:$token"]!!)
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (shouldUpdate != null) return@repeat
            Thread.sleep(10)
        }

        assertEquals(true, shouldUpdate)
        // Listing the client's cards on the backend confirms that the card was actually added, and
        // not only that the fragment reported success.
        val cards = http.newCall(Request.Builder().url(backend.baseUrl() + "v2/paycom/clients/$clientId/cards").build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        assertEquals(1, cards.getAsJsonArray("cards").size())
    }
}
