/*
 * Loads one notification's detail, from the local database or the backend, and handles a promo
 * code named in it. Every outcome goes through the reducer into a single state flow. Each public
 * method starts its own IO coroutine. The promo path runs in this order: check whether the code
 * already exists, fetch it from the backend if it doesn't, publish it, deactivate the stored
 * codes, then save the new one. Both detail loads can mark the notification as read through the
 * repository.
 */
package uz.mytaxi.feature.notifications.presentation.viewmodel.notificationdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notifications.database.NotificationDetailDatabaseParams
import app.request.RequestModel as RequestNotificationDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import feature.notifications.NotificationDetailReducer
import feature.notifications.NotificationDetailResult
import feature.notifications.NotificationDetailViewState as NotificationDetailState
import feature.notifications.usecase.NotificationDetailUseCases
import feature.notifications.NotificationIntent
import app.notifications.query.NotificationDetailParams
import app.notifications.query.NotificationQuery
import app.promo.PromoCode2 as PromoCode
import app.util2.RequestSnapshot as RequestPromoCode
import app.util2.RequestSession
import uz.mytaxi.feature.notifications.core.PromoCodeAlreadyAddedException

class NotificationDetailViewModel(
    private val notificationDetailUseCases: NotificationDetailUseCases,
    private val reducer: NotificationDetailReducer
) : ViewModel() {

    /**
     * This is the only writable state. Every write uses update with the reducer, so writes from
     * concurrent coroutines are combined atomically instead of overwriting each other. Because
     * update may retry, reducer.apply can run more than once for a single result.
     */
    private val state = MutableStateFlow(NotificationDetailState(true, false, null, null, null, 30))

    // Observers get a read-only view of the same flow that state writes to.
    val stateLiveData = state.asStateFlow()

    /**
     * Each intent starts its own background coroutine; repeated or mixed intents run concurrently
     * and may finish in any order.
     */
    fun handleIntent(intent: NotificationIntent) {
        when (intent) {
            is NotificationIntent.LoadFromDatabase -> getNotificationDetail(intent)
            is NotificationIntent.LoadFromBackend -> loadNotificationDetailBackend(intent)
            is NotificationIntent.LoadPromoCode -> checkIsExistPromoCode(intent)
        }
    }

    /**
     * This is the first step of the promo flow. It runs the existence check and, only when the
     * code is not yet stored, hands off to loadPromoCodeInfo.
     */
    fun checkIsExistPromoCode(intent: NotificationIntent.LoadPromoCode) {
        viewModelScope.launch(Dispatchers.IO) {
            notificationDetailUseCases.checkIsExistPromoCode(
                RequestPromoCode(intent.promoCodeName)
            ).onSuccess { result ->
                if (result) {
                    // A true result means the code is already stored. That case is reported as a
                    // promo error, and no backend fetch happens.
                    val e = PromoCodeAlreadyAddedException()
                    state.update { reducer.apply(it, NotificationDetailResult.PromoError(e)) }
                } else {
                    // This starts a separate coroutine, so the current one finishes while the
                    // fetch runs on its own.
                    loadPromoCodeInfo(intent)
                }
            }.onFailure { e ->
                state.update { reducer.apply(it, NotificationDetailResult.PromoError(e)) }
            }
        }
    }

    fun getNotificationDetail(intent: NotificationIntent.LoadFromDatabase) {
        viewModelScope.launch(Dispatchers.IO) {
            notificationDetailUseCases.getNotificationDetailDatabase(
                NotificationDetailDatabaseParams(intent.notificationId)
            ).onSuccess { result ->
                state.update { reducer.apply(it, NotificationDetailResult.DetailSuccess(result)) }

                // A null result still reaches the reducer as DetailSuccess, but nothing is marked
                // as read.
                result?.let {
                    if (it.isOneSignal == true) {
                        // Only OneSignal notifications that are not yet read are updated, so
                        // opening the same one again does not call markAsRead again.
                        if (it.read != 1) {
                            it.read = 1
                            notificationDetailUseCases.promoCodeUseCase.repository.markAsRead(RequestNotificationDetail(it))
                        }
                    }
                }
            }.onFailure {
                // The failure cause is dropped. The reducer only receives the shared DetailError
                // instance.
                state.update { reducer.apply(it, NotificationDetailResult.DetailError.instance) }
            }
        }
    }

    fun loadNotificationDetailBackend(intent: NotificationIntent.LoadFromBackend) {
        viewModelScope.launch(Dispatchers.IO) {
            notificationDetailUseCases.getNotificationDetailBackend(
                NotificationDetailParams(
                    _clientId = intent.clientId,
                    _date = intent.date,
                    _notificationId = intent.notificationId.toString(),
                    _preview = intent.preview,
                    _read = intent.read
                )
            ).onSuccess { result ->
                state.update { reducer.apply(it, NotificationDetailResult.DetailSuccess(result)) }

                // Unlike the database path, any non-null backend result is marked as read,
                // whatever its source or current read value.
                result?.let {
                    it.read = 1
                    notificationDetailUseCases.promoCodeUseCase.repository.markAsRead(RequestNotificationDetail(it))
                }
            }.onFailure {
                state.update { reducer.apply(it, NotificationDetailResult.DetailError.instance) }
            }
        }
    }

    fun loadPromoCodeInfo(intent: NotificationIntent.LoadPromoCode) {
        viewModelScope.launch(Dispatchers.IO) {
            notificationDetailUseCases.getPromoCodeFromBackend(NotificationQuery(intent.clientId, intent.promoCodeName))
                .onSuccess { result ->
                    state.update { reducer.apply(it, NotificationDetailResult.PromoSuccess(result)) }
                    // The promo code is saved only when the backend returned one. A null result is
                    // still published to the state as PromoSuccess.
                    result?.let {
                        savePromoCodeDatabase(it)
                    }
                }.onFailure { e ->
                    state.update { reducer.apply(it, NotificationDetailResult.PromoError(e)) }
                }
        }
    }

    // Deactivates the stored promo codes first, then saves the new one once that job completes.
    private fun savePromoCodeDatabase(promoCode: PromoCode) {
        viewModelScope.launch(Dispatchers.IO) {
            notificationDetailUseCases.inactiveAllPromoCodes()
        }.invokeOnCompletion {
            viewModelScope.launch(Dispatchers.IO) {
                notificationDetailUseCases.savePromoCodeDatabase(RequestSession(promoCode))
            }
        }

    }
}
