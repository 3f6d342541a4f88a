/*
 * Loads and deletes a user's payment cards for the edit-card screen. It turns the results into
 * state changes through dispatch and one-off effects through publish. The bootstrap action and the
 * Close event both fetch the card list through getUserCards and dispatch Loaded; Close first shows
 * a shimmer. CardSelected, Load and Back only publish effects. ItemClicked runs deleteCard, which
 * on success reloads the cards, publishes an effect based on whether any remain, and may switch
 * the stored payment method to cash.
 */
package uz.mytaxi.feature.payment.edit_card.store

import app.cardedit.CardEffect
import app.cardedit.EditCardEffect
import app.cardedit.EditCardEvent
import app.cardedit.EditCardState
import app.cardedit.EditCardUiState
import cardformat.formatCardNumber
import app.card.CardUtilsKt
import data.cards.Card2
import data.cards.CardRequest
import app.card.Card
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.payment.CardsApi
import payment.PaymentMethod
import preferences.PaymentPreferences
import preferences.UserPreferences
import com.zenvinia.mytaxi.R
import java.io.IOException

class EditCardExecutor(
    private val paymentApi: CardsApi,
    private val userSettings: UserPreferences,
    private val paymentSettings: PaymentPreferences
) : CoroutineExecutor<EditCardEvent, CardEffect, EditCardState, EditCardUiState, EditCardEffect>() {

    override fun executeAction(action: CardEffect, getState: () -> EditCardState) {
        when (action) {
            is CardEffect.DefaultCardEffect -> {
                // The user id is read inside the coroutine, so each load uses the value current at
                // that moment.
                scope.launch {
                    val userId = userSettings.userId
                    val cards = getUserCards(userId)
                    dispatch(EditCardUiState.Loaded(cards))
                }
            }
        }
    }

    override fun executeIntent(intent: EditCardEvent, getState: () -> EditCardState) {
        when (intent) {
            is EditCardEvent.CardSelected -> {
                val card = intent.card
                publish(
                    EditCardEffect.ShowCardError(
                        card.id,
                        card.number
                    )
                )
            }

            EditCardEvent.Load.instance -> publish(EditCardEffect.Dismiss.instance)
            EditCardEvent.Back.instance -> {
                publish(EditCardEffect.Finish.instance)
            }

            EditCardEvent.Close.instance -> {
                // The shimmer is dispatched at once, before the coroutine starts, so it shows
                // while the request is running.
                dispatch(EditCardUiState.Shimmer())
                scope.launch {
                    val userId = userSettings.userId
                    val cards = getUserCards(userId)
                    dispatch(EditCardUiState.Loaded(cards))
                }
            }

            is EditCardEvent.ItemClicked -> {
                val index = intent.index
                scope.launch {
                    deleteCard(index)
                }
            }
        }
    }

    private suspend fun deleteCard(index: Int) {
        val userId = userSettings.userId
        try {
            val response = withContext(Dispatchers.IO) {
                paymentApi.deleteCard(userId, CardRequest(index))
            }
            // An unsuccessful response falls through with no effect and no state change. Only a
            // thrown exception reaches the catch below.
            if (response.isSuccessful) {
                publish(EditCardEffect.Submit.instance)
                val cards = getUserCards(userId)
                // The if-branch dispatches Loaded before Finish is published, so the refreshed
                // list is in state first; an empty list publishes Dismiss without any Loaded.
                publish(
                    if (cards.isNotEmpty()) {
                        dispatch(EditCardUiState.Loaded(cards))
                        EditCardEffect.Finish.instance
                    } else EditCardEffect.Dismiss.instance
                )
                // After a successful delete, a selected Payme method is replaced with cash.
                if (paymentSettings.getPaymentMethod() is PaymentMethod.PaymePayment) {
                    paymentSettings.useCashPayment()
                }
            }
        } catch (e: Exception) {
            e.message
            dispatch(EditCardUiState.Loading())
        }
    }

    /**
     * The icon comes from the raw, unformatted number, with the generic card icon when the lookup
     * returns null.
     */
    private fun toCard(card: Card2) = Card(
        id = card.id,
        number = card.number.formatCardNumber(),
        imageRes = CardUtilsKt.getCardIconRes(card.number) ?: R.drawable.ic_card_common,
    )

    /**
     * Never throws for exceptions: every failure becomes an empty list. An IOException also
     * dispatches Empty, and a null body or null cards field also yields an empty list.
     */
    suspend fun getUserCards(userId: String): List<Card> {
        return try {
            val response = withContext(Dispatchers.IO) {
                paymentApi.getCards(userId)
            }
            try {
                response.body()?.cards?.map { toCard(it) } ?: emptyList()
            } catch (e: IOException) {
                dispatch(EditCardUiState.Empty.instance)
                emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        } catch (e: IOException) {
            dispatch(EditCardUiState.Empty.instance)
            emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }
}
