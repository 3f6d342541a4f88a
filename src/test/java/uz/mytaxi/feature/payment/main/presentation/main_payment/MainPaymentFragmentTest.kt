/*
 * Checks that the main payment screen lists both the cash option and a card bound for the rider on
 * a local backend. The test signs up a rider, binds a card through the backend's method-named card
 * calls and its client card endpoint, and stores the rider's id under USER_ID. Koin is then
 * started with the payment feature's module plus preferences, resources, a store factory and a
 * Retrofit aimed at the backend, and the fragment resolves its dependencies from there. The
 * fragment is attached to a Robolectric activity, and the test polls its list until a row shows
 * the card's last four digits.
 */
package uz.mytaxi.feature.payment.main.presentation.main_payment

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Sessions
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.google.gson.JsonParser
import com.zenvinia.mytaxi.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.AppPreferences
import preferences.PaymentPreferences
import preferences.UserPreferences
import resources.ResourceManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uz.mytaxi.core.util.SharedPreferenceHelper
import uz.mytaxi.feature.payment.main.di.MainPayment

/** The payment screen lists cash and the rider's bound card as the backend answers them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainPaymentFragmentTest {

    /**
     * JUnit builds a fresh instance for each test method, so each test gets its own backend, and
     * tearDown stops it.
     */
    private val backend = Backend.start(0)
    private val http = OkHttpClient()

    @After
    fun tearDown() {
        // Koin is global, and startKoin throws if it is already running, so it must be stopped
        // before the next test starts it again.
        stopKoin()
        backend.stop()
    }

    @Test
    fun cashAndTheBoundCardAreListed() {
        val context = RuntimeEnvironment.getApplication()
        // The first element of signUp's result serves as the client id. The card is bound before
        // the fragment exists, so the screen's first load can already include it.
        val clientId = Sessions.signUp(backend, "998901112233")[0]
        bindCard(clientId, "8600123412345678")
        val prefs = context.getSharedPreferences("payment_screen_test", Context.MODE_PRIVATE)
        // commit() writes synchronously, so USER_ID is stored before any component reads it.
        prefs.edit().putString("USER_ID", clientId).commit()
        val helper = SharedPreferenceHelper(prefs)
        startKoin {
            androidContext(context)
            modules(MainPayment.module, module {
                single { AppPreferences(helper) }
                single { UserPreferences(helper) }
                single { PaymentPreferences(helper) }
                single { ResourceManager(context) }
                single<StoreFactory> { DefaultStoreFactory() }
                // This Retrofit is registered under the "retrofit" qualifier with the backend's
                // base URL, so calls built from it reach the local backend.
                single(named("retrofit")) {
                    Retrofit.Builder().baseUrl(backend.baseUrl())
                        .addConverterFactory(GsonConverterFactory.create()).build()
                }
            })
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MainPaymentFragment()
        // commitNow attaches the fragment synchronously, so requireView() on the next line already
        // returns a view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_contents)
        var texts = emptyList<String>()
        // Each pass runs pending main-looper work and collects the texts under the list's current
        // children. It sleeps 10 ms only while no text contains 5678, so total sleep stays under
        // about 3 s across 300 passes.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = (0 until list.childCount).flatMap { textsOf(list.getChildAt(it)) }
            if (texts.any { "5678" in it }) return@repeat
            Thread.sleep(10)
        }

        // The collected texts are the assertion message, so a failure shows what the list held.
        assertTrue(texts.toString(), texts.any { "5678" in it })
        // Cash is matched against the app's own string resource rather than a literal.
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.cash)))
    }

    /**
     * Depth-first walk. A TextView yields its text, a ViewGroup yields its children's texts in
     * order, and any other view yields nothing. Buttons extend TextView, so their labels count
     * too.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The card processor's create, code and verify steps, then the card is saved to the rider. */
    private fun bindCard(clientId: String, number: String) {
        // The create call answers with a token at result.card.token, and every later step names
        // the card only by this token.
        val created = post("", """{"method":"cards.create","params":{"card":{"number":"$number","expire":"0930"}}}""")
        val token = created.getAsJsonObject("result").getAsJsonObject("card").get("token").asString
        post("", """{"method":"cards.get_verify_code","params":{"token":"$token"}}""")
        // The verification code is read straight from the backend's state under the key
        // card:<token>.
        val code = backend.state().codes["card:$token"]
        post("", """{"method":"cards.verify","params":{"token":"$token","code":"$code"}}""")
        // Once verified, the token is saved to the rider through the client card endpoint.
        post("v1/paycom/clients/$clientId/cards", """{"token":"$token"}""")
    }

    /**
     * Posts the JSON to the base URL plus path, runs the call synchronously and parses the reply
     * as an object, with use closing the response. body!! fails on a bodiless reply, and
     * asJsonObject throws if the reply is not an object.
     */
    private fun post(path: String, json: String) = http.newCall(
        Request.Builder().url(backend.baseUrl() + path).post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
}
