/*
 * Drives a card-confirmation screen as an MVIKotlin executor, turning UI intents into state
 * messages (dispatch) and one-off effects (publish). SubmitClicked requests a verification code
 * and, if one was sent, starts a countdown showing a formatted phone. ResendClicked posts the
 * entered code with the token and, when a card comes back, adds that card for the stored user ID.
 * Network calls run on the IO dispatcher inside coroutines launched on scope after a 500 ms pause.
 */
package uz.mytaxi.feature.payment.confirm_card.store

import app.payment.api.PaymentApi
import app.payment.api.SubscribeApi
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import confirmcard2.ConfirmAction
import confirmcard2.ConfirmCardEffect
import confirmcard2.ConfirmCardIntent
import confirmcard2.ConfirmCardMessage
import confirmcard2.ConfirmCardState
import formatting.padTwoDigits
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.UserPreferences
import uz.mytaxi.core.model.payment.Confirmation
import app.api.verify.CodeRequest
import app.api.verify.TokenParams
import app.api.verify.VerifyRequest

class ConfirmCardExecutor(
	private val subscribeApi: SubscribeApi,
	private val paymentApi: PaymentApi,
	private val userSettings: UserPreferences
) : CoroutineExecutor<ConfirmCardIntent, ConfirmAction, ConfirmCardState, ConfirmCardMessage, ConfirmCardEffect>() {
	/**
	 * A ConfirmationReceived action starts the timer through the same path as a successful code
	 * request.
	 */
	override fun executeAction(
		action: ConfirmAction,
		getState: () -> ConfirmCardState
	) {
		when (action) {
			is ConfirmAction.ConfirmationReceived -> emitConfirmation(action.confirmation)
		}
	}

	override fun executeIntent(
		intent: ConfirmCardIntent,
		getState: () -> ConfirmCardState
	) {
		// State is read once here, so the launched coroutines send the otpText and token held when
		// the intent arrived, not their values after the delay.
		val state = getState()
		when (intent) {
			is ConfirmCardIntent.TextChanged -> {
				dispatch(ConfirmCardMessage.ShowError(intent.text))
			}

			is ConfirmCardIntent.TimerTicked -> {
				// Example: duration 125000 ms gives 125 s, so minutes 2 and second 5, each passed
				// through padTwoDigits.
				val seconds = intent.duration / 1000
				val minutes = seconds / 60
				val second = seconds % 60
				val text = "${padTwoDigits(minutes)}:${padTwoDigits(second)}"
				dispatch(ConfirmCardMessage.ShowText(intent.duration, text))
			}

			ConfirmCardIntent.BackClicked.INSTANCE -> publish(ConfirmCardEffect.Finished.INSTANCE)
			ConfirmCardIntent.ConfirmClicked.INSTANCE -> {
				dispatch(ConfirmCardMessage.HideTimer.INSTANCE)
			}

			ConfirmCardIntent.ResendClicked.INSTANCE -> {
				dispatch(ConfirmCardMessage.SetLoading(true))
				scope.launch {
					delay(500)
					confirmCode(VerifyRequest(state.otpText, state.token))
				}
			}

			ConfirmCardIntent.SubmitClicked.INSTANCE -> {
				dispatch(ConfirmCardMessage.SetLoading(true))
				scope.launch {
					delay(500)
					getVerifyCode(CodeRequest(state.token))
				}
			}
		}
	}


	private suspend fun confirmCode(request: VerifyRequest) {
		try {
			val response = withContext(Dispatchers.IO) {
				subscribeApi.confirmCode(request).body()
			}
			val result = response?.result?.card
			// Without a token the function returns without dispatching anything, so the loading
			// flag set by the caller is left as it is.
			val token = request.params.token ?: return
			// A returned card leads to saveCard with the same token; a missing card or response
			// dispatches Dismiss.
			if (result != null) {
				saveCard(TokenParams(token))
			} else {
				dispatch(ConfirmCardMessage.Dismiss.INSTANCE)
			}
		} catch (e: Exception) {
			dispatch(ConfirmCardMessage.HideTimer.INSTANCE)
		}
	}

	private suspend fun getVerifyCode(request: CodeRequest) {
		try {
			val response = withContext(Dispatchers.IO) {
				subscribeApi.getVerifyCode(request).body()
			}
			val data = response?.result
			// Only a sent code carrying token, phone and wait starts the timer; if any of those is
			// null, only the loading is cleared.
			if (data != null && data.sent == true) {
				val token = request.params.token ?: return dispatch(ConfirmCardMessage.SetLoading(false))
				val phone = data.phone ?: return dispatch(ConfirmCardMessage.SetLoading(false))
				val wait = data.wait ?: return dispatch(ConfirmCardMessage.SetLoading(false))
				val confirmation = Confirmation(wait, phone, token)
				emitConfirmation(confirmation)
				// StartTimer is dispatched before Confirmed is published, and the return skips the
				// HideTimer/Resent fallback below.
				publish(ConfirmCardEffect.Confirmed(confirmation))
				dispatch(ConfirmCardMessage.SetLoading(false))
				return
			}
			dispatch(ConfirmCardMessage.HideTimer.INSTANCE)
			publish(ConfirmCardEffect.Resent.INSTANCE)
		} catch (e: Exception) {
			dispatch(ConfirmCardMessage.HideTimer.INSTANCE)
			publish(ConfirmCardEffect.Resent.INSTANCE)
		}
	}


	private fun emitConfirmation(confirmation: Confirmation) {
		// Full international numbers are shown as +XXX (XX) XXX XX XX
		val phone = confirmation.phone
		// Example: "998901234567" becomes "+998 (90) 123 45 67"; any characters past the tenth all
		// go into the last group, and numbers shorter than 12 pass through unchanged.
		val formattedPhone = if (phone.length >= 12) {
			"+${phone.substring(0, 3)} (${phone.substring(3, 5)}) ${phone.substring(5, 8)} ${phone.substring(8, 10)} ${phone.substring(10)}"
		} else {
			phone
		}
		dispatch(
			ConfirmCardMessage.StartTimer(
				confirmation.value,
				formattedPhone,
				confirmation.token
			)
		)
	}

	private suspend fun saveCard(request: TokenParams) {
		try {
			val response = withContext(Dispatchers.IO) {
				paymentApi.addCard(userSettings.userId, request).body()
			}

			val status = response?.status
			// Only the exact status "success" counts; after Closed the coroutine stays suspended
			// for 2 s before publishing Idle.
			if (status == "success") {
				publish(ConfirmCardEffect.Closed.INSTANCE)
				delay(2000)
				publish(ConfirmCardEffect.Idle.INSTANCE)
			} else {
				dispatch(ConfirmCardMessage.HideTimer.INSTANCE)
				publish(ConfirmCardEffect.Resent.INSTANCE)
			}
		} catch (e: Exception) {
			dispatch(ConfirmCardMessage.HideTimer.INSTANCE)
			publish(ConfirmCardEffect.Resent.INSTANCE)
		}
	}
}
