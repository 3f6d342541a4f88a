/*
 * Backs the screen for rating a finished order: it sends a driver rating, loads the order details,
 * the saved cards and the tip amounts, and submits a tip. Each request waits for a deferred
 * repository response. On both success and failure it passes the URL, the status code, the JSON of
 * the body or error body, and the request body to logManager.processLogs. Exceptions are printed
 * and swallowed. Results reach observers only through the three LiveData fields, set with
 * postValue, while getOrder and getUserCard run through Coroutines.main with no Job kept.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.rateOrder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zenvinia.mytaxi.api.DriverRateRequest
import com.zenvinia.mytaxi.manager.LogManager
import com.zenvinia.mytaxi.model.Order8
import com.zenvinia.mytaxi.model.UserCardsResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.LeavingTipRequest
import com.zenvinia.mytaxi.navigationFragments.data.repository.RateRepository
import com.zenvinia.mytaxi.util.Coroutines
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RateOrderViewModel(
    var logManager: LogManager,
    var rateRepository: RateRepository,
) : ViewModel() {

    /**
     * A bare Job() is active from the start, so the first call's isActive check cancels this
     * placeholder, which runs no work.
     */
    var rateJob: Job = Job()

    /**
     * Separate from rateJob, so a tip submission neither cancels nor is cancelled by rating or
     * tip-amount loads.
     */
    private var tipJob: Job = Job()

    val userCards = MutableLiveData<UserCardsResponse>()
    /**
     * Holds only the tips field of the tip-amount response and is left unchanged when the body is
     * null.
     */
    val tipAmountsList = MutableLiveData<ArrayList<Int>>()
    /**
     * May receive null, since getOrder posts body()?.order8 even when the body or that field is
     * missing.
     */
    val orderDetails = MutableLiveData<Order8>()

    fun rateDriver(
        clientId: String,
        orderId: Long,
        startRate: Int,
        selectedTopics: List<Int>,
        comment: String?,
    ) {
        // rateJob is shared with getTipAmounts, so starting either cancels the other if it is
        // still running. Only the latest call survives.
        if (rateJob.isActive) rateJob.cancel()
        // Launched in GlobalScope, so it is not bound to this ViewModel; only the rateJob
        // reference lets it be cancelled.
        rateJob = GlobalScope.launch {
            try {
                val request = DriverRateRequest(
                    driver_issue_ids = selectedTopics,
                    feedback = comment,
                    score = startRate,
                )
                // Resumes when the deferred completes. Retrofit's isSuccessful is true for codes
                // 200 to 299, and any other code takes the else branch instead of throwing.
                val response = rateRepository.rateDriver(clientId, orderId, request).await()
                if (response.isSuccessful) {
                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.body()),
                        response.raw().request.body
                    )
                } else {
                    // errorBody()?.string() is then encoded by Gson as a JSON string, so error
                    // text {"a":1} is logged as "{\"a\":1}", and a missing error body is logged as
                    // null.
                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.errorBody()?.string()),
                        response.raw().request.body
                    )

                }
            } catch (e: Exception) {
                // Also catches the CancellationException thrown when a newer call cancels this
                // job, so a superseded rating ends here with a printed trace.
                e.printStackTrace()
            }
        }
    }

    fun getOrder(clientId: String, orderId: Long) {
        Coroutines.main {
            try {
                val response = rateRepository.getOrderDetails(clientId, orderId).await()
                if (response.isSuccessful) {
                    // Posts before logging, so observers get the order even if processLogs throws
                    // afterwards.
                    orderDetails.postValue(response.body()?.order8)
                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.body()),
                        response.raw().request.body
                    )
                } else {
                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.errorBody()?.string()),
                        response.raw().request.body
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getUserCard(clientId: String) {
        Coroutines.main {
            try {
                val response = rateRepository.getUserCards(clientId).await()
                if (response.isSuccessful) {
                    // Unlike orderDetails, userCards is only posted when the body is non-null, so
                    // the previous value stays on an empty response.
                    response.body()?.let {
                        userCards.postValue(it)

                    }
                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.body()),
                        response.raw().request.body
                    )
                } else {
                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.errorBody()?.string()),
                        response.raw().request.body
                    )
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getTipAmounts(clientId: String) {
        if (rateJob.isActive) rateJob.cancel()
        // Reassigning rateJob means onCleared and later calls see only this job, not the rating it
        // may have replaced.
        rateJob = GlobalScope.launch {
            try {
                val response = rateRepository.getTipAmounts(clientId).await()
                if (response.isSuccessful) {
                    response.body()?.let {
                        tipAmountsList.postValue(it.tips)
                    }
                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.body()),
                        response.raw().request.body
                    )
                } else {
                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.errorBody()?.string()),
                        response.raw().request.body
                    )
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    fun leaveTip(
        orderId: String,
        request: LeavingTipRequest,
    ) {
        if (tipJob.isActive) tipJob.cancel()
        tipJob = GlobalScope.launch {
            try {
                // The result of leaveTip is not used here. Nothing is posted or logged for it, so
                // the UI gets no confirmation through this ViewModel.
                rateRepository.leaveTip(request, orderId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This cancels only the most recent of rateDriver or getTipAmounts, and the most recent
        // leaveTip, since earlier ones were cancelled when replaced. Work started through
        // Coroutines.main is not tracked here.
        rateJob.cancel()
        tipJob.cancel()
    }
}
