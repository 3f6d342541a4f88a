/*
 * Tests the edit-card MVI store against a fake CardsApi and real payment and user preferences for
 * client "7". On creation the store loads the cards through the executor. The test then deletes
 * one card by clicking it and checks the request sent, the remaining list, the Submit label and
 * the reset of the saved payment method. idleUntil drives the main looper until a condition holds,
 * because the API calls finish off the main thread.
 */
package uz.mytaxi.feature.payment.edit_card.store

import android.app.Application
import android.content.Context
import android.os.Looper
import app.cardedit.EditCardEffect
import app.cardedit.EditCardEvent
import app.cardedit.EditCardReducer
import app.payment.CardsApi
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.arkivanov.mvikotlin.rx.observer
import com.google.gson.Gson
import data.cards.CardRequest
import data.cards.CardsResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.PaymentMethod
import preferences.PaymentPreferences
import preferences.UserPreferences
import retrofit2.Response
import uz.mytaxi.core.util.SharedPreferenceHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditCardStoreTest {

    /** The backend's cards of client "7": a Uzcard and a Visa, until one is deleted. */
    private class FakeCardsApi : CardsApi {
        /**
         * The cards are kept as raw JSON strings and spliced into one cards response on each
         * getCards call, so a delete shows up in the next load.
         */
        val cards = mutableListOf(
            """{"id": 5, "number": "860012******3456", "type": "uzcard"}""",
            """{"id": 6, "number": "411111******1111", "type": "visa"}""",
        )
        val deleted = mutableListOf<String>()

        override suspend fun getCards(clientId: String): Response<CardsResponse> {
            // This asserts that the executor passes the USER_ID written to preferences as the
            // client id.
            assertEquals("7", clientId)
            return Response.success(Gson().fromJson("""{"cards": [${cards.joinToString()}], "status": "success"}""", CardsResponse::class.java))
        }

        override suspend fun deleteCard(clientId: String, cardRequest: CardRequest): Response<Any> {
            deleted += Gson().toJson(cardRequest)
            // The first stored card is removed whatever the request names. In this test that card
            // is id 5, the one clicked.
            cards.removeAt(0)
            return Response.success(Any())
        }
    }

    private fun idleUntil(condition: () -> Boolean) {
        // This checks up to 200 times with 10 ms sleeps in between. If the condition never holds
        // it simply returns, and the following assertions report the failure.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun theStoreLoadsTheCardsAndADeletedCardResetsAPaymeChoiceToCash() {
        val context = RuntimeEnvironment.getApplication()
        val helper = SharedPreferenceHelper(context.getSharedPreferences("edit_card_test", Context.MODE_PRIVATE))
        helper.preferences.edit().putString("USER_ID", "7").commit()
        val payment = PaymentPreferences(helper)
        // The saved payment method is the card with id 5. Deleting that card below is expected to
        // switch the method to cash.
        payment.setPaymentMethod(PaymentMethod.PaymePayment("payme", 5, "860012******3456"))
        val api = FakeCardsApi()
        val store = EditCardStoreImpl(DefaultStoreFactory(), EditCardExecutor(api, UserPreferences(helper), payment), EditCardReducer())
        val labels = mutableListOf<EditCardEffect>()
        store.labels(observer(onNext = { labels += it }))

        idleUntil { store.state.cards.isNotEmpty() }
        // Numbers come grouped by four, each with its card type's icon.
        assertEquals(listOf(5 to "8600 12** **** 3456", 6 to "4111 11** **** 1111"), store.state.cards.map { it.id to it.number })
        // Every card must get a non-zero drawable id, meaning each card type was mapped to an
        // icon.
        assertTrue(store.state.cards.all { it.imageRes != 0 })
        assertFalse(store.state.isShimmerVisible)

        store.accept(EditCardEvent.ItemClicked(5))
        idleUntil { store.state.cards.size == 1 }

        // The delete request carries the clicked id 5 with the card type "payme".
        assertEquals(listOf("""{"card_id":5,"card_type":"payme"}"""), api.deleted)
        assertEquals(listOf(6), store.state.cards.map { it.id })
        assertTrue(labels.first() is EditCardEffect.Submit)
        assertTrue(payment.getPaymentMethod() is PaymentMethod.CashPayment)
        // Disposing the store ends its work before the test returns.
        store.dispose()
    }
}
