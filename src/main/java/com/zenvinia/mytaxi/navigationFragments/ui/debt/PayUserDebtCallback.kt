/*
 * Turns the result of a debt payment call into LiveData posts on the view model. Every response
 * first clears isLoading. A clean 2xx sets isSuccess, and a 404 posts "404" and stops. Otherwise
 * an error object, taken from the body or parsed from the error body, is resolved through
 * errorMessageManager into a message. Transport failures and unparseable error bodies go to
 * failureLiveData.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.debt

import app.debt.PayDebtViewModel
import com.google.gson.Gson
import com.zenvinia.mytaxi.activity.payDebt.PayDebtResponse
import mapper.ApiErrorMapper
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PayUserDebtCallback constructor(
    private val viewModel: PayDebtViewModel
) : Callback<PayDebtResponse> {

    override fun onResponse(call: Call<PayDebtResponse>, response: Response<PayDebtResponse>) {
        viewModel.isLoading.postValue(false)
        // Success needs a 2xx, a body, and no error field in it.
        if (response.isSuccessful && response.body() != null && response.body()?.error == null)
            viewModel.isSuccess.postValue(true)

        if (response.raw().code == 404) {
            viewModel.messageLiveData.postValue("404")
            return
        }

        // A 2xx whose body carries an error is shown like an error body.
        val errorResponse: PayDebtResponse? = response.body()?.takeIf { it.error != null }
            ?: response.errorBody()?.let { error ->
                val gson = Gson()
                val type = PayDebtResponseTypeToken().type
                try {
                    // The return in the catch leaves onResponse itself, since let is inline, so
                    // nothing more is posted after a parse failure.
                    gson.fromJson<PayDebtResponse>(error.string(), type)
                } catch (e: Exception) {
                    viewModel.failureLiveData.postValue(e)
                    return
                }
            }

        // When neither source yields an error object, nothing else is posted. A null error type
        // reaches handleError as the string "null".
        errorResponse?.let {
            viewModel
                .errorMessageManager
                .handleError(
                    errorResponse.error?.type
                        .toString()
                        .lowercase(Locale.getDefault())
                ) { entity ->
                    if (entity == null)
                        // With no mapped entity, the server's own message text is shown, and that
                        // text may itself be null.
                        viewModel.messageLiveData.postValue(
                            errorResponse.error?.message
                        )
                    else viewModel.messageLiveData.postValue(
                        ApiErrorMapper.toMessage(
                            entity, viewModel.service.value.language
                        )
                    )
                }
        }
    }

    /**
     * On a network or conversion failure, the throwable is posted unchanged.
     */
    override fun onFailure(call: Call<PayDebtResponse>, t: Throwable) {
        viewModel.isLoading.postValue(false)
        viewModel.failureLiveData.postValue(t)
    }
}
