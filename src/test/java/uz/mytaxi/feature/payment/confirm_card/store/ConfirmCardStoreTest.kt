/*
 * Tests the confirm-card MVI store directly, with fake processor and backend APIs and a real
 * UserPreferences whose USER_ID is "7". The store's bootstrapper dispatches ConfirmationReceived
 * on creation, so every store starts holding the phone "998901234567" and the token "tok". The
 * requests list collects, in call order, each confirmCode request as JSON and each addCard call as
 * the client id followed by the JSON of its parameters. The idle helper advances the main clock
 * and then waits for work done off the main thread, so each check runs after the store has
 * settled.
 */
package uz.mytaxi.feature.payment.confirm_card.store

import android.app.Application
import android.content.Context
import android.os.Looper
import api.StatusResponse
import app.api.verify.CodeRequest
import app.api.verify.TokenParams
import app.api.verify.VerifyRequest
import app.payment.api.PaymentApi
import app.payment.api.SubscribeApi
import app.payment.api2.ApiResponse
import app.payment.api2.CardConfirmation
import cardrequest.ForeignCardRequest
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.arkivanov.mvikotlin.rx.observer
import com.google.gson.Gson
import com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardCreate.CardsCreateRequest
import confirmcard2.ConfirmAction
import confirmcard2.ConfirmCardEffect
import confirmcard2.ConfirmCardIntent
import confirmcard2.ConfirmCardReducer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.UserPreferences
import retrofit2.Response
import uz.mytaxi.core.model.payment.Confirmation
import uz.mytaxi.core.util.SharedPreferenceHelper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmCardStoreTest {

    /**
     * The entries are shared by both fakes, so the last entry shows which call came last.
     */
    private val requests = mutableListOf<String>()

    /** The card processor: the code "1234" confirms the card "tok". */
    private val processor = object : SubscribeApi {
        override suspend fun requestPayment(request: CardsCreateRequest): Response<ApiResponse> = error("not used")
        override suspend fun getVerifyCode(request: CodeRequest): Response<ApiResponse> = error("not used")
        override suspend fun confirmCode(request: VerifyRequest): Response<ApiResponse> {
            requests += Gson().toJson(request)
            // Only a serialized request carrying the code "1234" gets the card token back. Any
            // other code gets the error reply.
            val ok = requests.last().contains("\"code\":\"1234\"")
            return Response.success(Gson().fromJson(if (ok) """{"result": {"card": {"token": "tok"}}}""" else """{"error": {"code": -31103}}""", ApiResponse::class.java))
        }
    }

    private val backend = object : PaymentApi {
        override suspend fun addCard(clientId: String, params: TokenParams): Response<StatusResponse> {
            requests += clientId + " " + Gson().toJson(params)
            return Response.success(Gson().fromJson("""{"status": "success"}""", StatusResponse::class.java))
        }
        override suspend fun bindCard(request: ForeignCardRequest): Response<CardConfirmation> = error("not used")
    }

    /** Lets the main looper's clock run [millis] on, then waits for the calls sent to IO to come back. */
    private fun idle(millis: Long = 600) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        repeat(30) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun store(): ConfirmCardStoreImpl {
        val helper = SharedPreferenceHelper(RuntimeEnvironment.getApplication().getSharedPreferences("confirm_card_test", Context.MODE_PRIVATE))
        // commit() stores USER_ID synchronously before the executor is built. The "7" written here
        // is the client id the backend fake records.
        helper.preferences.edit().putString("USER_ID", "7").commit()
        return ConfirmCardStoreImpl(
            DefaultStoreFactory(),
            SimpleBootstrapper(ConfirmAction.ConfirmationReceived(Confirmation(60_000, "998901234567", "tok"))),
            ConfirmCardExecutor(processor, backend, UserPreferences(helper)),
            ConfirmCardReducer(),
        )
    }

    @Test
    fun theStoreStartsWithTheSpacedPhoneAndShowsTheTimeLeft() {
        val store = store()
        idle()
        // The bare-digit phone from the bootstrapped confirmation is shown grouped as +998 (90)
        // 123 45 67.
        assertEquals("+998 (90) 123 45 67", store.state.phoneText)
        assertEquals("tok", store.state.token)

        // 125,000 ms is 125 seconds, which is 2 minutes and 5 seconds, and it is rendered
        // zero-padded as "02:05".
        store.accept(ConfirmCardIntent.TimerTicked(125_000))
        idle()
        assertEquals("02:05", store.state.timerText)
    }

    @Test
    fun aRightCodeSavesTheCardAndAWrongOneShowsAnError() {
        val store = store()
        val labels = mutableListOf<ConfirmCardEffect>()
        store.labels(observer(onNext = { labels += it }))

        // With "0000" entered, ResendClicked leads to a confirmCode call whose reply is the error,
        // so the error flag is set and loading is cleared.
        store.accept(ConfirmCardIntent.TextChanged("0000"))
        store.accept(ConfirmCardIntent.ResendClicked.INSTANCE)
        idle()
        assertTrue(store.state.isError)
        assertFalse(store.state.isLoading)

        store.accept(ConfirmCardIntent.TextChanged("1234"))
        store.accept(ConfirmCardIntent.ResendClicked.INSTANCE)
        idle()
        // After the right code, the last recorded call is addCard for client "7" with the token
        // "tok".
        assertEquals("7 {\"token\":\"tok\"}", requests.last())
        assertTrue(labels.last() is ConfirmCardEffect.Closed)
        // Idle follows Closed only after the main clock has moved a further 2,100 ms.
        idle(2_100)
        assertTrue(labels.last() is ConfirmCardEffect.Idle)
    }
}
