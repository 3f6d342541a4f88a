/*
 * Checks that ChatViewModel.sendFeedback ends in a Success carrying the API's response, or in a
 * Failure carrying the API's own exception. A fake CardSubmitApi records the two strings it
 * receives and returns a fixed Result. A helper polls the view model's feedback state until it
 * leaves null and Progress.
 */
package uz.mytaxi.feature.customer_care.ui.viewmodel

import android.app.Application
import android.os.Looper
import app.data.common.Resource
import app.payment.remote.CardSubmitApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import response.ActionResponse
import response.CardResponse

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatViewModelTest {

    /**
     * The fake returns its answer unchanged. Its sent field shows which id and text sendFeedback
     * passed as the two submitCard arguments.
     */
    private class Support(private val answer: Result<CardResponse>) : CardSubmitApi {
        var sent: Pair<String, String>? = null
        override suspend fun submitCard(maskedPan: String, expDate: String): Result<CardResponse> {
            sent = maskedPan to expDate
            return answer
        }
    }

    // The result is posted from the IO dispatcher, so the main looper is run until it lands.
    private fun ChatViewModel.settledState(): Resource<CardResponse>? {
        // Checks up to 500 times at 10 ms intervals, about 5 s. If the state never settles, the
        // last value is returned and the cast in the test fails.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = _feedbackState.value
            if (state != null && state !is Resource.Progress) return state
            Thread.sleep(10)
        }
        return _feedbackState.value
    }

    @Test
    fun aSentCommentEndsAsSuccessOrAsFailure() {
        val answer = CardResponse(ActionResponse("POST", "v1/clients/7/feedback/", 200, "OK"))
        val support = Support(Result.success(answer))
        val viewModel = ChatViewModel(support)
        viewModel.sendFeedback("7", "The driver was late")
        val success = viewModel.settledState()
        assertEquals(answer, (success as Resource.Success).data)
        // The client id arrives as maskedPan and the comment as expDate.
        assertEquals("7" to "The driver was late", support.sent)

        val error = IllegalStateException("offline")
        val failing = ChatViewModel(Support(Result.failure(error)))
        failing.sendFeedback("7", "Hello")
        // assertSame shows that the Failure holds the very exception the API returned, not a
        // wrapper around it.
        assertSame(error, (failing.settledState() as Resource.Failure).e)
    }
}
