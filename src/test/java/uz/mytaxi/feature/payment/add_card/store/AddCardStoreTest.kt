/*
 * Drives the add-card MVI store through its actions with fake processor and backend APIs and reads
 * back its state and labels. The fake processor records every card-create request as JSON. It
 * answers with a token only for numbers starting with 8600, and returns the verify-code reply held
 * in verifyAnswer, which a test may replace before acting. Property initializers run in
 * declaration order, so the fakes exist before the store and the label observer is attached as
 * soon as the store is built. After each action, idle() advances the main looper clock and then
 * waits briefly for work done off the main thread.
 */
package uz.mytaxi.feature.payment.add_card.store

import android.app.Application
import android.os.Looper
import api.StatusResponse
import app.api.verify.CodeRequest
import app.api.verify.TokenParams
import app.api.verify.VerifyRequest
import app.payment.addcard.AddCardAction
import app.payment.addcard.AddCardEffect
import app.payment.addcard.AddCardReducer
import app.payment.api.PaymentApi
import app.payment.api.SubscribeApi
import app.payment.api2.ApiResponse
import app.payment.api2.CardConfirmation
import cardrequest.ForeignCardRequest
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.arkivanov.mvikotlin.rx.observer
import com.google.gson.Gson
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardCreate.CardsCreateRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddCardStoreTest {

    /**
     * Serialized create requests, in call order. A test can assert on the exact number and expiry
     * that were sent.
     */
    private val created = mutableListOf<String>()
    /**
     * Reply for getVerifyCode. It is a var so a test can swap in a reply without a phone before it
     * confirms.
     */
    private var verifyAnswer = """{"result": {"sent": true, "phone": "99890*****12", "wait": 60000}}"""

    /** The card processor: it knows only cards starting with 8600. */
    private val processor = object : SubscribeApi {
        override suspend fun requestPayment(request: CardsCreateRequest): Response<ApiResponse> {
            created += Gson().toJson(request)
            // The check runs on Gson's serialized request, so it matches only a number sent
            // without spaces and starting with 8600. Any other number gets the error reply.
            val known = created.last().contains("\"number\":\"8600")
            return Response.success(Gson().fromJson(if (known) """{"result": {"card": {"token": "tok"}}}""" else """{"error": {"code": -31300}}""", ApiResponse::class.java))
        }
        override suspend fun getVerifyCode(request: CodeRequest): Response<ApiResponse> =
            Response.success(Gson().fromJson(verifyAnswer, ApiResponse::class.java))
        // error() throws IllegalStateException, so these APIs are not expected to be called in
        // these tests.
        override suspend fun confirmCode(request: VerifyRequest): Response<ApiResponse> = error("not used")
    }

    private val backend = object : PaymentApi {
        override suspend fun addCard(clientId: String, params: TokenParams): Response<StatusResponse> = error("not used")
        override suspend fun bindCard(request: ForeignCardRequest): Response<CardConfirmation> = error("not used")
    }

    private val store = AddCardStoreImpl(DefaultStoreFactory(), AddCardExecutor(processor, backend), AddCardReducer())
    /**
     * Every label the store publishes is appended here from construction on, so later assertions
     * see the whole sequence.
     */
    private val labels = mutableListOf<AddCardEffect>().also { list -> store.labels(observer(onNext = { list += it })) }

    private fun idle() {
        // Moving the main clock 600 ms on runs messages that were posted with a delay up to that
        // point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Thirty 10 ms sleeps, each followed by idling the looper, give background calls real time
        // to finish and post their results back.
        repeat(30) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun enter(number: String, expDate: String) {
        store.accept(AddCardAction.CardNumberTextChanged(number))
        store.accept(AddCardAction.ExpDateTextChanged(expDate))
        idle()
    }

    @Test
    fun aFullUzcardFormIsReadyAndItsSmsCodeIsRequested() {
        store.accept(AddCardAction.CardNumberTextChanged("8600 1234 5678"))
        idle()
        // Twelve digits with the 8600 prefix already move the end icon off the scan icon. The
        // ready button stays disabled until the number and expiry are both complete.
        assertNotEquals(R.drawable.ic_card_scan, store.state.cardNumber.drawableEnd)
        assertFalse(store.state.isReadyButtonEnabled)

        enter("8600 1234 5678 9012", "12/30")
        assertTrue(store.state.isReadyButtonEnabled)

        store.accept(AddCardAction.ConfirmClicked.instance)
        idle()
        // The request shows the input being normalized: "8600 1234 5678 9012" is sent as
        // "8600123456789012", and "12/30" as "1230".
        assertTrue(created.single().contains("\"number\":\"8600123456789012\",\"expire\":\"1230\""))
        val added = labels.filterIsInstance<AddCardEffect.CardAdded>().single().confirmation
        // The CardAdded confirmation combines the two replies. The wait 60000 and the masked phone
        // come from verifyAnswer, and "tok" comes from the create reply.
        assertEquals(Triple(60_000L, "99890*****12", "tok"), Triple(added.value, added.phone, added.token))
        assertFalse(store.state.isLoading)
    }

    @Test
    fun aSentCodeWithoutAPhoneEndsTheLoadingWithTheError() {
        // A verify reply that lacks the phone field must still end loading and set the error flag.
        verifyAnswer = """{"result": {"sent": true, "wait": 60000}}"""
        enter("8600 1234 5678 9012", "12/30")
        store.accept(AddCardAction.ConfirmClicked.instance)
        idle()
        assertFalse(store.state.isLoading)
        assertTrue(store.state.isError)
    }

    @Test
    fun aCardTheProcessorRejectsShowsTheError() {
        // The 9860 prefix fails the fake's 8600 check, so the create call gets the error reply and
        // no CardAdded label may follow.
        enter("9860 1234 5678 9012", "01/29")
        store.accept(AddCardAction.ConfirmClicked.instance)
        idle()
        assertTrue(store.state.isError)
        assertFalse(store.state.isLoading)
        assertTrue(labels.none { it is AddCardEffect.CardAdded })
    }
}
