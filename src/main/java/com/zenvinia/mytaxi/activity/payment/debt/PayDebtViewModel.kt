/*
 * Loads the user's saved cards and pays an outstanding debt with a chosen card, and reports each
 * outcome through LiveData fields that observers watch. paymentManager has to be assigned before
 * requestCards or payDebt is called. Each request posts loading true, then posts false once a
 * response or failure arrives. Any network failure goes to exception. Card responses are logged
 * through logManager, while debt errors are turned into a readable message through orderManager
 * and posted to debtErrorMessage.
 */
package com.zenvinia.mytaxi.activity.payment.debt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenvinia.mytaxi.activity.addCard.api.models.response.payDebt.PayDebtResponse
import com.zenvinia.mytaxi.api.JsonResult
import com.zenvinia.mytaxi.manager.LogManager
import com.zenvinia.mytaxi.manager.OrderManager
import com.zenvinia.mytaxi.manager.PaymentManager
import com.zenvinia.mytaxi.model.UserCard
import com.zenvinia.mytaxi.model.UserCardsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale
import java.util.Objects

class PayDebtViewModel(var logManager: LogManager, var orderManager: OrderManager) : ViewModel() {

    /**
     * This is lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentManager: PaymentManager

    var cards = MutableLiveData<ArrayList<UserCard>>()
    var loading = MutableLiveData<Boolean>()
    var debtErrorMessage = MutableLiveData<String>()
    var payDebtResponse = MutableLiveData<JsonResult>()
    var payDebtSuccessfulResponse = MutableLiveData<Boolean>()
    var exception = MutableLiveData<Throwable>()

    /**
     * The same LiveData is returned on every call, and the list fills in later, when the callback
     * posts it.
     */
    fun requestCards(): MutableLiveData<ArrayList<UserCard>> {
        getUserCards()
        return cards
    }

    private fun getUserCards() {

        loading.postValue(true)

        paymentManager.getUserCards(object : Callback<UserCardsResponse> {
            override fun onResponse(call: Call<UserCardsResponse>?, response: Response<UserCardsResponse>?) {
                if (response?.isSuccessful!!) {
                    // If the body is null, null is posted to cards.
                    cards.postValue(response.body()?.cards)

                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.body())
                        , response.raw().request.body
                    )
                } else {

                    // On a non-2xx response, cards is left unchanged and the raw error text is
                    // logged as a JSON string.
                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),

                        Gson().toJson(response.errorBody()?.string()), response.raw().request.body
                    )
                }

                // This line runs on both branches, so loading ends after logging whether or not
                // the request succeeded.
                loading.postValue(false)
            }


            override fun onFailure(call: Call<UserCardsResponse>?, t: Throwable?) {

                loading.postValue(false)

                exception.postValue(t)

            }
        })
    }

    fun payDebt(cardId: Int) {
        payUserDebt(cardId)
    }

    private fun payUserDebt(cardId: Int) {

        loading.postValue(true)

        paymentManager.payUserDebt(cardId, object : Callback<PayDebtResponse> {
            override fun onFailure(call: Call<PayDebtResponse>, t: Throwable) {

                loading.postValue(false)

                exception.postValue(t)
            }

            override fun onResponse(call: Call<PayDebtResponse>,
                                    response: Response<PayDebtResponse>) {

                // Loading is cleared before the result is checked, so it goes off even when
                // neither success nor an error message is posted.
                loading.postValue(false)

                // Success needs a 2xx status, a non-null body, and no error field.
                if (response.isSuccessful && response.body() != null && response.body()?.error == null) {

                    payDebtSuccessfulResponse.postValue(true)

                }
                // Retrofit sets errorBody only for non-2xx responses; it is parsed with the same
                // PayDebtResponse shape. A 2xx body with an error field is handled the same way.
                if (response.errorBody() != null || response.body()?.error != null) {
                    // For a non-2xx response, the error body's character stream is parsed into
                    // PayDebtResponse; otherwise the 2xx body is reused.
                    val payDebtErrorResponse = if (response.errorBody() != null) Gson().fromJson<PayDebtResponse>(response.errorBody()?.charStream(),
                        object : TypeToken<PayDebtResponse>() {}.type) else response.body()

                    // The lowercased error data is the lookup key, so "CARD_EXPIRED" becomes
                    // "card_expired". A null error yields the key "null", and a missing mapping
                    // gives an empty string through orEmpty.
                    val message = orderManager.getErrorMessage(Objects.requireNonNull(payDebtErrorResponse?.error?.data.toString().lowercase(Locale.getDefault())))?.message.orEmpty()

                    // A missing or empty mapped message falls back to the server's own error message.
                    if (message.isEmpty()) {
                        // If the server message is also null, an empty string is posted.
                        debtErrorMessage.postValue(payDebtErrorResponse?.error?.message ?: message)
                    } else {
                        debtErrorMessage.postValue(message)
                    }

                }
            }
        })

    }


}
