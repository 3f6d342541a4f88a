/*
 * Drives an MVIKotlin payment-method screen. Intents become PaymentResult messages sent with
 * dispatch, which update state, and PaymentAction labels sent with publish, which are one-shot
 * events. Loading fires five API requests at once and builds one list from them, in the order the
 * server returns payment types. Selecting an item rewrites its selection marker in the current
 * list and stores the chosen method in PaymentPreferences. The stored method's id is read back on
 * each load to mark the selected cash, card or corporate item, so selection survives a reload.
 * Deleting a card calls the API and then runs the same loading path.
 */
package uz.mytaxi.feature.payment.main.store

import utils.formatPrice as formatAmount
import uz.mytaxi.feature.payment.main.model.toCardItem
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.zenvinia.mytaxi.R
import resources.ResourceManager
import preferences.PaymentPreferences
import preferences.UserPreferences
import analytics.Analytics
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.payment.api.PaymentMethodsApi
import payment.PaymentMethod
import app.payment.api.CorporateResponse
import app.payment.api.DeleteCardRequest
import app.payment.api.PaymentTypeResponse
import app.codec.DefaultDispatcherProvider
import uz.mytaxi.feature.payment.main.model.PaymentItem
import uz.mytaxi.feature.payment.main.model.checked
import uz.mytaxi.feature.payment.main.model.copy
import uz.mytaxi.feature.payment.main.model.itemId
import app.payment.api.data
import payment.main.PaymentAction
import payment.main.PaymentIntent
import payment.main.PaymentResult
import payment.main.PaymentScreenEvent
import payment.main.PaymentState
import app.source.DispatcherProvider
import java.io.IOException

/**
 * Uses four collaborators. userSettings.userId is sent as the token on every request,
 * paymentSettings holds the selected method and the cashback flag, and resManager formats amounts
 * into display strings.
 */
class MainPaymentExecutor(
    private val userSettings: UserPreferences,
    private val paymentSettings: PaymentPreferences,
    private val paymentApi: PaymentMethodsApi,
    private val resManager: ResourceManager
) : CoroutineExecutor<
        PaymentIntent,
        PaymentScreenEvent,
        PaymentState,
        PaymentResult,
        PaymentAction>() {

    /**
     * Its io() dispatcher runs every network call, so the calling coroutine does not block on the
     * request.
     */
    private val dispatchers: DispatcherProvider = DefaultDispatcherProvider

    /**
     * Only DismissEvent is handled: it reloads all payment data, passing the state as it is when
     * the coroutine starts.
     */
    override fun executeAction(action: PaymentScreenEvent, getState: () -> PaymentState) {
        when (action) {
            is PaymentScreenEvent.DismissEvent -> {
                scope.launch {
                    getPaymentData(userSettings.userId, getState())
                }
            }
        }
    }

    /**
     * Each branch either yields a label that is published once at the end, or launches work and
     * returns early so that nothing is published.
     */
    override fun executeIntent(intent: PaymentIntent, getState: () -> PaymentState) {
        val state = getState()
        val action = when (intent) {
            is PaymentIntent.ScreenOpened -> {
                Analytics.logEvent("click_add_payment_card")
                PaymentAction.CancelAction.INSTANCE
            }
            is PaymentIntent.ItemSelected -> {
                // The order of these checks matters. A FAIL card yields ClearAction and an ERROR
                // card yields ItemRemoved with its id. With any debt, tapping a healthy card only
                // publishes DebtAmountSet and changes no selection. For example, debtAmount 5000
                // publishes DebtAmountSet(5000), but the same tap with debtAmount 0 falls through
                // to selection.
                when {
                    intent.item is PaymentItem.Card
                            && (intent.item.status == PaymentItem.Status.FAIL) ->
                        PaymentAction.ClearAction.INSTANCE
                    intent.item is PaymentItem.Card
                            && (intent.item.status == PaymentItem.Status.ERROR) ->
                        PaymentAction.ItemRemoved(intent.item.itemId)
                    intent.item is PaymentItem.Card
                            && state.debtAmount > 0 ->
                        PaymentAction.DebtAmountSet(state.debtAmount)
                    else -> {
                        // Rebuilds the list so that only the tapped item, matched by equality, is
                        // marked. FAIL and ERROR cards keep their status untouched.
                        val items = state.contents.map {
                            when {
                                it is PaymentItem.Card -> {
                                    when (it.status) {
                                        PaymentItem.Status.FAIL, PaymentItem.Status.ERROR -> it
                                        else -> {
                                            it.copy(
                                                status = if (intent.item == it) PaymentItem.Status.CHECKED
                                                else PaymentItem.Status.UNCHECKED
                                            )
                                        }
                                    }
                                }
                                it is PaymentItem.Cash -> {
                                    it.copy(
                                        statusIcon = if (intent.item == it) R.drawable.ic_status_selected
                                        else R.drawable.ic_status_unselected
                                    )
                                }
                                it is PaymentItem.Corporate -> {
                                    it.copy(
                                        statusIcon = if (intent.item == it) R.drawable.ic_status_selected
                                        else R.drawable.ic_status_unselected
                                    )
                                }
                                else -> it
                            }
                        }.also {selectedItems ->
                            val isCard = intent.item is PaymentItem.Card
                            // Stores the chosen method. Cash and corporate use the fixed ids -1
                            // and -2, which later loads compare with getId() to restore the
                            // selection.
                            if (isCard) {
                                val card = intent.item as PaymentItem.Card
                                paymentSettings.setPaymentMethod(
                                    PaymentMethod.PaymePayment(payme, card.itemId, card.number)
                                )
                            }

                            val isCash = intent.item is PaymentItem.Cash
                            if (isCash) {
                                paymentSettings.setPaymentMethod(
                                    PaymentMethod.CashPayment(cash, cashId)
                                )
                            }

                            val isCorporate = intent.item is PaymentItem.Corporate
                            if (isCorporate) {
                                paymentSettings.setPaymentMethod(
                                    PaymentMethod.CorporatePayment(corpAccount, corporateId)
                                )
                            }

                            // The cashback switch is adjusted only when exactly one SwitchItem
                            // exists. Choosing corporate turns it off and disables it, while any
                            // other choice re-enables it and keeps its checked value.
                            val switch = selectedItems.filterIsInstance<PaymentItem.Row.SwitchItem>().let { list ->
                                if (list.size != 1) null else list[0]
                            }
                            val list = selectedItems.toMutableList().apply {
                                if (switch != null) {
                                    set(
                                        selectedItems.indexOf(switch),
                                        switch.copy(
                                            checked = !isCorporate && switch.checked,
                                            enabled = !isCorporate
                                        )
                                    )
                                }
                            }
                            // The new list is sent to state before the ReloadAction label is
                            // returned for publishing.
                            dispatch(PaymentResult.Loaded(list))
                        }
                        PaymentAction.ReloadAction.INSTANCE
                    }
                }
            }
            is PaymentIntent.SwitchToggled -> {
                paymentSettings.cashbackChecked = intent.toggle.checked
                // The toggled row replaces the first SwitchItem in place. The flag is stored first
                // so that getCashback reads it on the next load.
                val index = state.contents.indexOfFirst { it is PaymentItem.Row.SwitchItem }
                val contents = state.contents.toMutableList()
                contents[index] = intent.toggle

                dispatch(PaymentResult.Loaded(contents))
                PaymentAction.ReloadAction.INSTANCE
            }
            is PaymentIntent.PositionSelected -> {
                // The position value is sent as the card id in DeleteCardRequest.
                scope.launch {
                    deleteCard(intent.position, getState())
                }
                return
            }
            is PaymentIntent.BackPressed -> PaymentAction.DismissAction.INSTANCE
            is PaymentIntent.LoadRequested -> PaymentAction.RefreshAction.INSTANCE
            is PaymentIntent.PayClicked -> PaymentAction.BackAction.INSTANCE
            is PaymentIntent.CloseRequested -> PaymentAction.ConfirmAction.INSTANCE
            is PaymentIntent.RetryRequested -> {
                scope.launch {
                    getPaymentData(userSettings.userId, getState())
                }
                return
            }
            else -> return
        }

        publish(action)
    }

    /**
     * Shows loading, then deletes on the io dispatcher. Success and failure responses both reload
     * the list, but only success publishes RetryAction. After a successful delete, any stored
     * Payme card method is switched to cash, whichever card was removed. A thrown exception
     * becomes a Failed message.
     */
    private suspend fun deleteCard(cardId: Int, state: PaymentState) {
        val token = userSettings.userId
        val request = DeleteCardRequest(cardId)
        dispatch(PaymentResult.Loading())
        try {
            val response = withContext(dispatchers.io()) {
                paymentApi.deleteCard(token, request)
            }
            if (response.isSuccessful) {
                publish(PaymentAction.RetryAction.INSTANCE)
                if (paymentSettings.getPaymentMethod() is PaymentMethod.PaymePayment) {
                    paymentSettings.useCashPayment()
                }
                getPaymentData(token, state)
            } else {
                getPaymentData(token, state)
            }
        } catch (e: Exception) {
            dispatch(PaymentResult.Failed(e.message))
        }
    }

    /**
     * The shimmer is shown only when the current list is empty, as on a first load. All five
     * requests start together inside coroutineScope. Each helper catches its own errors and
     * returns a fallback, so one failed request still leaves the others to finish.
     */
    private suspend fun getPaymentData(token: String, state: PaymentState) = coroutineScope {
        dispatch(PaymentResult.ShimmerToggled(state.contents.isEmpty()))
        val items = mutableListOf<PaymentItem>()
        val types = async { getPaymentTypes(token) }
        val cashback = async { getCashback(token) }
        val debts = async { getDebts(token) }
        val cards = async { getUserCards(token) }
        val corporate = async { getCorporate(token) }

        // Type strings other than the three constants add nothing. A payme type adds every card
        // and publishes whether any exist. A corporate type with no usable account adds a Divider
        // in its place.
        types.await().forEach { type ->
            when (type.type) {
                cash -> {
                    if (type.isAvailable && type.isEnabled) {
                        val selected = paymentSettings.getPaymentMethod().getId() == cashId
                        val cashItem = PaymentItem.Cash(
                            selected,
                            cashId,
                            if (selected) R.drawable.ic_status_selected else R.drawable.ic_status_unselected
                        )
                        items.add(cashItem)
                    }
                }
                payme -> {
                    items.addAll(cards.await())
                    publish(PaymentAction.ShimmerChanged(cards.await().isNotEmpty()))
                }
                corpAccount -> items.add(corporate.await() ?: PaymentItem.Divider.instance)
            }
        }

        // The debt is sent both as a label and as a state message. It is 0 when the request
        // failed.
        val debtAmount = debts.await()
        publish(PaymentAction.DebtAmountChanged(debtAmount))

        dispatch(PaymentResult.DebtUpdated(debtAmount))
        // add appends, so the final order is payment items, then Header, then Footer, then
        // cashback if present. For example, cash and two cards give [Cash, Card, Card, Header,
        // Footer, SwitchItem]. An empty item list gets none of these rows.
        if (items.isNotEmpty()) {
            items.apply {
                add(PaymentItem.Header.instance)
                add(PaymentItem.Footer.instance)
                cashback.await()?.also { add(it) }
            }
        }
        dispatch(PaymentResult.Loaded(items))
    }

    /**
     * An IOException hides the shimmer and publishes NoopAction without a Failed message, while
     * other exceptions report Failed. Both return an empty list, which leaves the screen with no
     * items.
     */
    private suspend fun getPaymentTypes(token: String): List<PaymentTypeResponse> {
        return try {
            withContext(dispatchers.io()) {
                paymentApi.getPaymentTypes(token)
            }.data.orEmpty()
        } catch (io: IOException) {
            dispatch(PaymentResult.ShimmerToggled(false))
            publish(PaymentAction.NoopAction.INSTANCE)
            emptyList()
        } catch (e: Exception) {
            dispatch(PaymentResult.Failed(e.message))
            emptyList()
        }
    }

    /**
     * When the stored method is corporate, the switch is built disabled and unchecked. That
     * unchecked value is written back to preferences before the request runs. A null amount is
     * formatted as 0.
     */
    private suspend fun getCashback(token: String): PaymentItem.Row? {
        return try {
            val method = paymentSettings.getPaymentMethod()
            val isEnabled = method !is PaymentMethod.CorporatePayment
            val isChecked = method !is PaymentMethod.CorporatePayment && paymentSettings.cashbackChecked
            paymentSettings.cashbackChecked = isChecked
            val cashback = withContext(dispatchers.io()) {
                paymentApi.getCashback(token)
            }.data

            // Visible but disabled cashback is shown as an empty row
            return when {
                cashback == null -> null
                !cashback.isVisible() -> null
                !cashback.isEnabled() -> PaymentItem.Row.Spacer.instance
                else -> {
                    PaymentItem.Row.SwitchItem(
                        resManager.getString(
                            R.string.cashback_balance,
                            (cashback.getAmount() ?: 0).formatAmount()
                        ),
                        isChecked,
                        isEnabled
                    )
                }
            }
        } catch (e: Exception) {
            dispatch(PaymentResult.Failed(e.message))
            null
        }
    }

    /**
     * The selected id is read once, before the request. Each card is marked selected when its id
     * equals that id, and a null response body gives an empty list.
     */
    private suspend fun getUserCards(token: String): List<PaymentItem.Card> {
        val id = paymentSettings.getPaymentMethod().getId()
        return try {
            val response = withContext(dispatchers.io()) {
                paymentApi.getUserCards(token)
            }
            response.data?.getCards()?.let { cards ->
                cards.map { card ->
                    card.toCardItem(id == card.getId())
                }
            }.orEmpty()
        } catch (e: Exception) {
            dispatch(PaymentResult.Failed(e.message))
            emptyList()
        }
    }

    /**
     * Errors and a null body both return null, which getPaymentData replaces with a Divider.
     */
    private suspend fun getCorporate(token: String): PaymentItem.Corporate? {
        return try {
            withContext(dispatchers.io()) {
                paymentApi.getCorporate(token)
            }.data?.toCorporateItem()
        } catch (e: Exception) {
            dispatch(PaymentResult.Failed(e.message))
            null
        }
    }

    /**
     * A missing amount counts as 0, and so does a failed request after it reports Failed.
     */
    private suspend fun getDebts(token: String): Int {
        return try {
            withContext(dispatchers.io()) {
                paymentApi.getDebts(token).data?.getAmount() ?: 0
            }
        } catch (e: Exception) {
            dispatch(PaymentResult.Failed(e.message))
            0
        }
    }

    /**
     * Returns null unless isAvailable is exactly true and an amount exists. The last argument is
     * amount > 0, so an amount of 0 passes false.
     */
    private fun CorporateResponse.toCorporateItem(): PaymentItem.Corporate? {
        val isSelected = paymentSettings.getPaymentMethod().getId() == corporateId
        val amount = getAmount()
        if (isAvailable != true || amount == null) {
            return null
        }
        return PaymentItem.Corporate(
            corporateId,
            if (isSelected) R.drawable.ic_status_selected else R.drawable.ic_status_unselected,
            resManager.getString(
                R.string.sum_format,
                amount.formatAmount()
            ),
            false,
            amount > 0
        )
    }

    /**
     * The three strings are matched against PaymentTypeResponse.type. The two negative ids are the
     * getId() values of the stored cash and corporate methods.
     */
    companion object {
        private const val cashId = -1
        private const val corporateId = -2
        private const val cash = "cash"
        private const val payme = "payme"
        private const val corpAccount = "corporate_account"
    }
}
