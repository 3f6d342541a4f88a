/*
 * Turns add-card screen intents into state inputs and one-off effects, and runs the network flow
 * that binds a card. executeIntent first logs analytics for the scan-related intents. It then goes
 * over the same intent a second time to update field text and readiness, or to start a request. On
 * confirm, a coroutine picks addForeignCard or addCard depending on whether the CVV field is
 * visible, and addCard continues into getVerifyCode when a card token comes back. Network calls
 * run on Dispatchers.IO, and every failure path, including a thrown exception, ends by dispatching
 * ScanInput.
 */
package uz.mytaxi.feature.payment.add_card.store

import app.payment.addcard.AddCardAction
import app.payment.addcard.AddCardEffect
import app.payment.addcard.AddCardInput
import app.payment.addcard.AddCardState
import analytics.Analytics
import app.payment.api.PaymentApi
import app.payment.api.SubscribeApi
import cardinput.isFormValid
import cardinput.isLengthReached
import cardrequest.ForeignCardRequest
import com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardCreate.CardsCreateRequest as PaymentRequest
import app.api.verify.CodeRequest as VerifyCodeRequest
import app.card.CardUtilsKt
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.zenvinia.mytaxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import textutils.digitsOnly
import uz.mytaxi.core.model.payment.Confirmation

class AddCardExecutor(
    private val subscribeApi: SubscribeApi,
    private val paymentApi: PaymentApi,
) : CoroutineExecutor<AddCardAction, Nothing, AddCardState, AddCardInput, AddCardEffect>() {
    override fun executeIntent(intent: AddCardAction, getState: () -> AddCardState) {
        // State is read once here, so every branch, including those that launch coroutines, works
        // on this snapshot rather than on state read later.
        val state = getState()

        // Analytics is a separate pass, so logging adds to the handling below instead of replacing
        // it; the else branch lets every other intent fall through.
        when (intent) {
            AddCardAction.ScanCardClicked.instance -> {
                Analytics.logEvent("click_scan_card")
            }

            is AddCardAction.CardScanned -> {
                Analytics.logEvent("accept_scanned_card")
            }

            else -> { /* no-op */ }
        }

        when (intent) {
            is AddCardAction.CardNumberTextChanged -> {
                // The previous stored text is compared with the incoming text, so the effect is
                // tied to the change that reaches 16 rather than to every keystroke at that
                // length.
                if (isLengthReached(16, state.cardNumber.text, intent.text)) {
                    publish(AddCardEffect.ShowScanner.instance)
                }
                // When no icon is resolved for the number, the scan icon is shown instead.
                val cards = CardUtilsKt.getCardIconRes(intent.text) ?: R.drawable.ic_card_scan
                val isInternational = CardUtilsKt.isInternationalCard(intent.text)
                // Readiness combines the new value of the changed field with the stored values of
                // the other two; for example, a CVV edit is checked against the stored number and
                // expiry.
                val isReady = isFormValid(intent.text, state.expDate.text, state.cvv.text)

                dispatch(AddCardInput.CardNumberInput(intent.text, cards, isReady))
            }
            is AddCardAction.CvvTextChanged -> {
                val isReady = isFormValid(state.cardNumber.text, state.expDate.text, intent.text)
                dispatch(AddCardInput.CvvInput(intent.text, isReady))
            }
            is AddCardAction.ExpDateTextChanged -> {
                // The keyboard is hidden at 4 expiry characters only when the CVV field is shown.
                if (isLengthReached(4, state.expDate.text, intent.text) && state.cvv.isVisible) {
                    publish(AddCardEffect.HideKeyboard.instance)
                }
                val isReady = isFormValid(state.cardNumber.text, intent.text, state.cvv.text)
                dispatch(AddCardInput.ExpDateInput(intent.text, isReady))
            }
            AddCardAction.ClearClicked.instance -> {
                scope.launch {
                    // The effect is published 500 ms after the click, on the executor's scope.
                    delay(500)
                    publish(AddCardEffect.ShowSuccess.instance)
                }
            }
            is AddCardAction.CardScanned -> {
                val scanCard = intent.scannedCard
                val cardNumber = scanCard.number.digitsOnly()
                val month = scanCard.expMonth
                val year = scanCard.expYear
                // If either month or year is missing, the expiry is left empty and only the card
                // number is filled in.
                val expDate = if (month != null && year != null) {
                    month + year
                } else ""
                publish(AddCardEffect.SetCardDetail(cardNumber, expDate))
            }
            AddCardAction.ConfirmClicked.instance -> {
                val cardNumber = state.cardNumber.text
                val expDate = state.expDate.text
                val cvv = state.cvv.text
                // Ready is set to true at once, before the 500 ms delayed request starts.
                dispatch(AddCardInput.ReadyStateChanged(true))
                scope.launch {
                    delay(500)
                    // A visible CVV field sends number, expiry and CVV through paymentApi.
                    // Otherwise only number and expiry go to subscribeApi. In both cases
                    // digitsOnly strips spacing and separators from the typed values.
                    if (state.cvv.isVisible)
                        addForeignCard(
                            ForeignCardRequest(
                                cvv = cvv,
                                cardExpireDate = expDate.digitsOnly(),
                                cardNumber = cardNumber.digitsOnly()
                            )
                        )
                    else addCard(
                        PaymentRequest(
                            cardNumber.digitsOnly(),
                            expDate.digitsOnly(),
                        )
                    )
                }
            }
            AddCardAction.BackClicked.instance -> {
                publish(AddCardEffect.NavigateBack.instance)
            }
            AddCardAction.ScanCardClicked.instance -> {
                // The scanner is only offered while no card type is recognised from the entered number
                if (CardUtilsKt.detectCardType(state.cardNumber.text) == null) {
                    publish(AddCardEffect.ShowLoading.instance)
                }
            }
        }
    }

    private suspend fun addCard(body: PaymentRequest) {
        try {
            val response = withContext(Dispatchers.IO) {
                subscribeApi.requestPayment(body).body()
            }
            // A null anywhere along response, result, card and token sends the flow to the failure
            // input.
            val token = response?.result?.card?.token
            if (token != null) {
                getVerifyCode(VerifyCodeRequest(token))
            } else {
                dispatch(AddCardInput.ScanInput.instance)
            }
        } catch (e: Exception) {
            dispatch(AddCardInput.ScanInput.instance)
        }
    }

    private suspend fun addForeignCard(body: ForeignCardRequest) {
        try {
            val response = withContext(Dispatchers.IO) {
                paymentApi.bindCard(body).body()
            }
            val url = response?.confirmUrl
            if (url != null) {
                // The returned confirmUrl is passed on in the ShowError effect, and ready is reset
                // to false.
                publish(AddCardEffect.ShowError(url))
                dispatch(AddCardInput.ReadyStateChanged(false))
            } else {
                dispatch(AddCardInput.ScanInput.instance)
            }
        } catch (e: Exception) {
            dispatch(AddCardInput.ScanInput.instance)
        }
    }

    private suspend fun getVerifyCode(body: VerifyCodeRequest) {
        try {
            val result = withContext(Dispatchers.IO) {
                subscribeApi.getVerifyCode(body).body()
            }?.result

            // Only an explicit true counts as sent; a null result or a false flag takes the else
            // branch.
            if (result?.sent == true) {
                // If the token, phone or wait time is missing, this fails the same way as a
                // missing sent flag.
                val token = body.params.token ?: return dispatch(AddCardInput.ScanInput.instance)
                val phone = result.phone ?: return dispatch(AddCardInput.ScanInput.instance)
                val waitTime = result.wait ?: return dispatch(AddCardInput.ScanInput.instance)
                publish(
                    AddCardEffect.CardAdded(
                        Confirmation(
                            waitTime,
                            phone,
                            token,
                        )
                    )
                )
                // Ready is reset only after CardAdded has been published with the wait time, phone
                // and token.
                dispatch(AddCardInput.ReadyStateChanged(false))
            } else {
                dispatch(AddCardInput.ScanInput.instance)
            }
        } catch (e: Exception) {
            dispatch(AddCardInput.ScanInput.instance)
        }
    }

}
