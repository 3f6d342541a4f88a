/*
 * Presenter for the payment-type screen and its promocode dialog: it asks PaymentManager and
 * PaymentRepository for cards, corporate and bonus balances, debts and promocodes, and passes each
 * result to one of two views. The Retrofit callbacks log each HTTP reply that reaches them through
 * LogManager, with the parsed body on a 2xx and the error body otherwise. getBonusBalance is the
 * only writer of the cash-back flag that isBonusEnabled and isEnabled read, so both report false
 * until a bonus reply arrives. Promocodes are checked against the local store, validated remotely,
 * saved, and then reloaded through getPromocodes(false), which shows the stored list.
 */
package com.zenvinia.mytaxi.activity.payment

import com.google.gson.Gson
import com.zenvinia.mytaxi.activity.payment.promocode.PromocodeDialogContract
import com.zenvinia.mytaxi.activity.payment.promocode.models.PromocodeInfo
import com.zenvinia.mytaxi.activity.payment.promocode.models.PromocodeResponse
import com.zenvinia.mytaxi.api.JsonResult
import com.zenvinia.mytaxi.manager.DBCallback
import com.zenvinia.mytaxi.manager.LogManager
import com.zenvinia.mytaxi.manager.PaymentManager
import com.zenvinia.mytaxi.model.BalanceResult
import com.zenvinia.mytaxi.model.BonusBalanceResponse
import com.zenvinia.mytaxi.model.Payment
import com.zenvinia.mytaxi.model.UserCardsResponse
import com.zenvinia.mytaxi.navigationFragments.data.repository.PaymentRepository
import com.zenvinia.mytaxi.navigationFragments.runOnUiScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One instance serves both contracts, so the promocode dialog and the payment screen share the
 * same PaymentManager and the same cash-back state.
 */
class PaymentTypePresenter(
    var view: PaymentTypeContract.View,
    var paymentManager: PaymentManager,
    var promocodeView: PromocodeDialogContract.View,
    var paymentRepository: PaymentRepository,
    var logManager: LogManager
) :
    PaymentTypeContract.Presenter, PromocodeDialogContract.Presenter {
    /**
     * Set from the reply's isEnabled on every 2xx bonus reply that has a body, even when that
     * reply says the bonus is not available.
     */
    var bonusAvailable: Boolean = false
    /**
     * True only when a bonus reply is both available and enabled; it starts false and stays
     * unchanged on a failed call.
     */
    var isCashBackEnabled: Boolean = false

    /**
     * The card is reported deleted only on a 2xx reply whose body isSuccess. A network failure, a
     * non-2xx status, an empty body or another result leaves the view unchanged.
     */
    override fun deleteCard(cardId: Int) {

        paymentManager.deleteUserCard(cardId, object : Callback<JsonResult> {
            override fun onFailure(call: Call<JsonResult>, t: Throwable) {
            }

            override fun onResponse(call: Call<JsonResult>, response: Response<JsonResult>) {
                if (response.isSuccessful) {

                    response.body()?.let {
                        if (it.isSuccess) {
                            view.onCardDeleted(cardId)

                        }
                    }
                    // The body is logged whether or not the server reported the deletion as a
                    // success.
                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.body()),
                        response.raw().request.body
                    )
                } else {

                    // OkHttp lets errorBody be read only once, and Gson wraps the raw text as a
                    // JSON string before it is logged.
                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.errorBody()?.string()),
                        response.raw().request.body
                    )
                }
            }

        })
    }

    override fun isBonusEnabled(): Boolean {
        return isCashBackEnabled
    }

    /**
     * Returns the same flag as isBonusEnabled; the nullable type is never used for null here.
     */
    override fun isEnabled(): Boolean? {
        return isCashBackEnabled
    }

    override fun getBonusBalance() {
        paymentManager.getBonusBalance(object : Callback<BonusBalanceResponse> {
            override fun onResponse(
                call: Call<BonusBalanceResponse>,
                response: Response<BonusBalanceResponse>
            ) {
                // The body is checked before the status, so when body() is null nothing in this
                // callback runs, not even logging.
                response.body()?.let {

                    if (response.isSuccessful) {
                        bonusAvailable = it.isEnabled

                        // Example: isAvailable true, isEnabled false, balance null gives
                        // isCashBackEnabled false and showBonusBalance(true, false, 0);
                        // isAvailable false always shows (false, false, 0).
                        if (it.isAvailable) {
                            isCashBackEnabled = it.isEnabled
                            view.showBonusBalance(it.isAvailable, it.isEnabled, it.balance ?: 0)

                        } else {
                            isCashBackEnabled = false
                            view.showBonusBalance(false, false, 0)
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
                }
            }

            // A network failure leaves both flags and the view as they were.
            override fun onFailure(call: Call<BonusBalanceResponse>, t: Throwable) {
            }

        })

    }

    /**
     * Retry reloads only the debt information, not cards, balances or promocodes.
     */
    override fun onRetry() {
        getDebtInfo()
    }

    override fun verifyPromoCode(promoCode: String) {
        verifyPromocode(promoCode)
    }

    /**
     * The stored copy is replaced only after a 2xx with a body, so a failure or an error status
     * leaves the code stored as it was.
     */
    override fun updatePromoCode(promocodeInfo: PromocodeInfo) {
        // The code is validated again by its stored name, so the server's current details replace
        // the saved ones.
        paymentManager.validatePromocode(promocodeInfo.name,
            object : Callback<PromocodeResponse> {
                override fun onResponse(
                    call: Call<PromocodeResponse>,
                    response: Response<PromocodeResponse>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            val resp = it.info
                            // The saved record keeps the name that was entered, overwriting
                            // whatever name the reply's info carries.
                            resp.name = promocodeInfo.name
                            // The old record is removed before the full one is saved, and the
                            // reload passes false, so the list is shown without triggering another
                            // round of validation.
                            paymentManager.deletePromocode(promocodeInfo)
                            paymentManager.savePromocodeFull(resp)
                            getPromocodes(false)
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
                }

                override fun onFailure(call: Call<PromocodeResponse>, t: Throwable) {
                }

            })
    }

    override fun getCorporateBalance() {
        // The loading flag is true only while the request runs; the second argument is true only
        // on a 2xx reply.
        view.showLoadingCorporate(true, false)
        paymentManager.getCorporateBalance(object : Callback<BalanceResult> {
            override fun onFailure(call: Call<BalanceResult>, t: Throwable) {
                view.showLoadingCorporate(false, false)
            }

            override fun onResponse(call: Call<BalanceResult>, response: Response<BalanceResult>) {
                if (response.isSuccessful) {
                    view.showLoadingCorporate(false, true)
                    response.body()?.let {
                        if (it.isCorporate) {
                            view.showCorporateBalance(it.balance)
                        }
                        // The global CORPORATE balance is updated even when the reply says the
                        // user is not corporate, although the view then shows nothing.
                        Payment.CORPORATE.balance = it.balance
                    }


                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.body()),
                        response.raw().request.body
                    )
                } else {
                    view.showLoadingCorporate(false, false)

                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.errorBody()?.string()),
                        response.raw().request.body
                    )
                }
            }

        })
    }

    override fun getUserCards(isPreSelected: Boolean) {
        // On a 2xx reply the body handed to the view may still be null when the server sent none.
        view.showLoadingUserCards(true, false, null, isPreSelected)
        paymentManager.getUserCards(object : Callback<UserCardsResponse> {
            override fun onFailure(call: Call<UserCardsResponse>?, t: Throwable?) {
                view.showLoadingUserCards(false, false, null, isPreSelected)
            }

            override fun onResponse(
                call: Call<UserCardsResponse>?,
                response: Response<UserCardsResponse>
            ) {
                if (response.isSuccessful) {
                    view.showLoadingUserCards(false, true, response.body(), isPreSelected)

                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.body()),
                        response.raw().request.body
                    )
                } else {
                    view.showLoadingUserCards(false, false, null, isPreSelected)

                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.errorBody()?.string()),
                        response.raw().request.body
                    )
                }
            }

        })
    }

    override fun getDebtInfo() {
        // GlobalScope ties the coroutine to no lifecycle, so it can finish and touch the view
        // after the screen is gone.
        GlobalScope.launch {
            try {
                val response = paymentRepository.getDebts()
                // View updates are moved to the UI scope because the request runs off the main
                // thread.
                runOnUiScope {
                    // A null or empty debt list hides the pay option; otherwise the total amount
                    // is shown as text.
                    if (response.debts.isNullOrEmpty()) {
                        view.showPayDebt(false)
                    } else {
                        view.showPayDebt(true, response.getTotalAmount().toString())
                    }
                }

            } catch (e: Exception) {
                // errors are ignored
                runOnUiScope {
                }
            }
        }
    }

    override fun verifyPromocode(promocode: String) {
        // Loading is shown first and every branch below hides it again.
        promocodeView.showLoading(true)

        // A code already in the local store is rejected without any network call.
        if (paymentManager.checkIsExistPromocode(promocode)) {

            promocodeView.showLoading(false)
            promocodeView.showAlreadyExist()
        } else {
            paymentManager.validatePromocode(promocode, object : Callback<PromocodeResponse> {
                override fun onFailure(call: Call<PromocodeResponse>, t: Throwable) {
                    promocodeView.showLoading(false)
                    promocodeView.showError(t)
                }

                override fun onResponse(
                    call: Call<PromocodeResponse>,
                    response: Response<PromocodeResponse>
                ) {
                    // Loading is hidden on any reply, but a non-2xx reply shows no error to the
                    // user; it is only logged.
                    promocodeView.showLoading(false)

                    if (response.isSuccessful) {
                        response.body()?.let {

                            // The dialog is told of success before the code is saved and the list
                            // reloaded.
                            promocodeView.onSuccess()
                            val resp = it.info
                            resp.name = promocode
                            paymentManager.savePromocode(resp)
                            getPromocodes(false)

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
                }

            })
        }

    }

    /**
     * With shouldUpdate true each stored "discount_on_amount" code is revalidated, and each
     * successful update reloads and shows the list on its own, so three such codes can refresh the
     * view three times. With false the store is read a second time and that second result is
     * shown.
     */
    override fun getPromocodes(shouldUpdate: Boolean) {
        paymentManager.getPromocodes(object : DBCallback<List<PromocodeInfo>?> {
            override fun onComplete(obj: List<PromocodeInfo>?) {
                // A null result from the store shows nothing and starts no validation.
                obj?.let {
                    val list = ArrayList<PromocodeInfo>()
                    list.addAll(it)
                    if (shouldUpdate) {
                        list.forEach {
                            // List elements are treated as nullable, so a null entry is skipped
                            // rather than failing.
                            if (it?.type == "discount_on_amount") {
                                updatePromoCode(it)
                            }
                        }
                    } else {
                        paymentManager.getPromocodes(object : DBCallback<List<PromocodeInfo>?> {
                            override fun onComplete(obj: List<PromocodeInfo>?) {
                                // Only the second read reaches the view; a null from it leaves the
                                // list on screen unchanged.
                                obj?.let {
                                    view.showPromocodes(it)
                                }
                            }
                        })

                    }
                }
            }
        })
    }

    override fun getSavedPromocodes() {

    }
}
