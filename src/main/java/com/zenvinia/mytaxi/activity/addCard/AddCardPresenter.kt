/*
 * Runs the add-card flow in steps. createCard sends the number and expiry. A returned card token
 * goes to getConfirmationCode, which keeps the token in the shared token field and asks for a
 * verification code. confirmCard then sends that token with the user's SMS code, and a returned
 * card token goes to saveCard, which registers it through PaymentManager and closes the screen.
 * deleteCard is separate and only removes a card by id, so confirmCard depends on createCard
 * having reached getConfirmationCode first.
 */
package com.zenvinia.mytaxi.activity.addCard

import com.google.gson.Gson
import com.zenvinia.mytaxi.activity.StartActivity
import com.zenvinia.mytaxi.activity.addCard.api.Client
import com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardCreate.CardsCreateRequest
import com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardVerify.CardGetVerifyRequest
import com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardVerifySms.CardSmsVerifyRequest
import com.zenvinia.mytaxi.activity.addCard.api.models.response.Error
import com.zenvinia.mytaxi.activity.addCard.api.models.response.cardCreate.CardCreateResponse
import com.zenvinia.mytaxi.activity.addCard.api.models.response.cardVerify.CardVerifyResponce
import com.zenvinia.mytaxi.activity.addCard.api.models.response.cardVerifySms.CardVerifySmsResponse
import com.zenvinia.mytaxi.api.JsonResult
import com.zenvinia.mytaxi.ga.AnalyticsHelper
import com.zenvinia.mytaxi.manager.LogManager
import com.zenvinia.mytaxi.manager.PaymentManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every request is sent with enqueue, so results arrive in callbacks. Each onResponse hands the
 * request URL, status code, JSON of the body or error body, and request body to
 * logManager.processLogs, whether or not the call succeeded.
 */
class AddCardPresenter(
    val view: AddCardContract.View,
    val manager: PaymentManager,
    var logManager: LogManager
) : AddCardContract.Presenter {

    /**
     * Holds the card token between getConfirmationCode and confirmCard. Being lateinit, it throws
     * if read before any assignment, so confirmCard must come after a create attempt has stored or
     * cleared it.
     */
    lateinit var token: String

    override fun createCard(number: String, expData: String) {
        // Clears any earlier offline notice before a new attempt, because onFailure sets it again
        // if this request also fails.
        view.showNoInternet(false)
        view.showLoading(true)
        Client.apiService.cardCreate(CardsCreateRequest(number, expData))
            .enqueue(object : Callback<CardCreateResponse?> {
                override fun onResponse(
                    call: Call<CardCreateResponse?>?,
                    response: Response<CardCreateResponse?>
                ) {
                    view.showLoading(false)
                    if (response.isSuccessful) {
                        // Runs even on a 2xx response, because the service can report a card error
                        // inside a successful body. A null error matches no branch in proceedError
                        // and changes nothing.
                        proceedError(response.body()?.error)
                        val card = response.body()?.result?.card
                        if (card != null) {
                            // When StartActivity.testServer is set and the card reports isVerify,
                            // the flow stops with an alert and no confirmation code is requested.
                            if (StartActivity.testServer && card.isVerify) {
                                view.showAlert("You cannot add this card now")
                            } else {
                                // A card without a token ends the flow silently: loading is
                                // already hidden and no further request is made.
                                card.token?.let { getConfirmationCode(it) }
                            }
                        }
                        logManager.processLogs(
                            response.raw().request.url.toString(),
                            response.code().toString(),
                            Gson().toJson(response.body()),
                            response.raw().request.body
                        )
                    } else {
                        view.showErrorMessage()
                        logManager.processLogs(
                            response.raw().request.url.toString(),
                            response.code().toString(),
                            Gson().toJson(response.errorBody()?.string()),
                            response.raw().request.body
                        )
                    }
                }

                override fun onFailure(call: Call<CardCreateResponse?>?, t: Throwable?) {
                    view.showNoInternet(true)
                    view.showLoading(false)
                    // Overwrites the stored token after a network failure, so a later confirmCard
                    // does not send the token from an earlier attempt.
                    token = ""
                }
            })
    }

    private fun getConfirmationCode(token: String) {
        view.showNoInternet(false)
        view.showLoading(true)
        // The token is stored before the request is sent, so it is kept for confirmCard even if
        // only the code request fails.
        this.token = token
        Client.apiService.getVerifyCode(CardGetVerifyRequest(token))
            .enqueue(object : Callback<CardVerifyResponce?> {
                override fun onResponse(
                    call: Call<CardVerifyResponce?>?,
                    response: Response<CardVerifyResponce?>
                ) {
                    view.showLoading(false)
                    if (response.isSuccessful) {
                        // Passes the phone number and wait value from the result to the view. This
                        // branch expects both result and wait to be present in the body.
                        view.showConfirmationInfo(
                            response.body()?.result!!.phone,
                            response.body()!!.result.wait!!
                        )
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
                }

                override fun onFailure(call: Call<CardVerifyResponce?>?, t: Throwable?) {
                    view.showNoInternet(true)
                    view.showLoading(false)
                    this@AddCardPresenter.token = ""
                }
            })
    }

    /**
     * Sends the token kept by getConfirmationCode together with the code the user typed. A wrong
     * code comes back as an error in the body and is routed through proceedError.
     */
    override fun confirmCard(code: String) {
        view.showNoInternet(false)
        view.showLoading(true)
        Client.apiService.confirmCardWithSms(CardSmsVerifyRequest(token, code))
            .enqueue(object : Callback<CardVerifySmsResponse?> {
                override fun onResponse(
                    call: Call<CardVerifySmsResponse?>?,
                    response: Response<CardVerifySmsResponse?>
                ) {
                    // Retrofit gives a null body for non-2xx responses, so this block handles only
                    // 2xx replies. The isSuccessful check below decides on logging and the generic
                    // error message.
                    if (response.body() != null) {
                        if (response.body()?.error == null) {
                            val card = response.body()?.result?.card
                            view.showLoading(false)
                            if (card != null) {
                                // A confirmed card hands its token on to saveCard, which shows
                                // loading again while the card is registered with PaymentManager.
                                saveCard(card.token)
                            }
                            // Tracked whenever the body carries no error, even if it carries no
                            // card.
                            AnalyticsHelper.trackEvent("event_card_added")
                        } else {
                            proceedError(response.body()?.error)
                            view.showLoading(false)
                        }
                    }
                    if (response.isSuccessful) {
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
                        view.showErrorMessage()
                    }
                }

                override fun onFailure(call: Call<CardVerifySmsResponse?>?, throwable: Throwable?) {
                    view.showNoInternet(true)
                    view.showLoading(false)
                }
            })
    }

    // Maps the card service's error codes to the matching view state
    private fun proceedError(error: Error?) {
        // For example, code -31103 shows the invalid-code state and hides loading, and -31102
        // sends the view back to its start. A null error or any other code leaves the view
        // unchanged.
        when (error?.code) {
            -31103 -> {
                view.showInvalidConfirmationCode()
                view.showLoading(false)
            }
            -31102 -> {
                view.flipViewToStart()
            }
            -31300 -> {
                // Code -31300 is split by its data field: "expire" marks the expiry date, "number"
                // marks the card number, and any other value shows nothing.
                if (error?.data == "expire") {
                    view.showInvalidExpDate()
                } else if (error?.data == "number") {
                    view.showInvalidCardNumber()
                }
            }
        }
    }

    /**
     * Registers the confirmed card token through PaymentManager. It is public and is reached from
     * confirmCard once the SMS code is accepted.
     */
    fun saveCard(token: String) {
        view.showNoInternet(false)
        view.showLoading(true)
        manager.createCard(token, object : Callback<JsonResult> {
            override fun onResponse(call: Call<JsonResult>, response: Response<JsonResult>) {
                if (response.isSuccessful) {
                    // Loading is not hidden on success because the activity is closed.
                    view.finishActivity()
                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.body()),
                        response.raw().request.body
                    )
                } else {
                    // A non-2xx reply keeps the user on the current step with a generic error,
                    // while a network failure below sends the view back to the start.
                    view.showLoading(false)
                    view.showErrorMessage()
                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.errorBody()?.string()),
                        response.raw().request.body
                    )
                }
            }

            override fun onFailure(call: Call<JsonResult>, t: Throwable) {
                view.showLoading(false)
                // After a network failure the view returns to its start, so the card must be
                // entered again.
                view.flipViewToStart()
                view.showNoInternet(true)
            }
        })
    }

    /**
     * Deletes a saved card by id and reports back through onCardDeleted with the same id.
     */
    override fun deleteCard(cardId: Int) {
        view.showLoading(true)
        manager.deleteUserCard(cardId, object : Callback<JsonResult> {
            override fun onResponse(call: Call<JsonResult>, response: Response<JsonResult>) {
                view.showLoading(false)
                if (response.isSuccessful) {
                    // A 2xx reply alone is not enough: the body's isSuccess flag must also be
                    // true. Otherwise the reply is only logged and the user is shown nothing.
                    if (response.body() != null && response.body()!!.isSuccess) {
                        view.onCardDeleted(cardId)
                    }
                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.body()),
                        response.raw().request.body
                    )
                } else {
                    view.showErrorMessage()
                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.errorBody()?.string()),
                        response.raw().request.body
                    )
                }
            }

            // Unlike the other requests, this one does not clear the offline notice before
            // sending, so onFailure only turns it on.
            override fun onFailure(call: Call<JsonResult>, t: Throwable) {
                view.showLoading(false)
                view.showNoInternet(true)
            }
        })
    }
}
