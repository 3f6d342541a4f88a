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
        viewModel.isLoading.i(false)
        // Success needs a 2xx, a body, and no error field in it; a 2xx carrying an error only
        // clears loading.
        if (response.isSuccessful && response.body() != null && response.body()?.error == null)
            viewModel.isSuccess.i(true)

        // A 404 is reported as the fixed text "404" and its body is never parsed.
        if (response.raw().code == 404) {
            viewModel.messageLiveData.i("404")
            return
        }

        response.errorBody()?.let { error ->
            val gson = Gson()
            // The error body can be read once; string() consumes it.
            val type = PayDebtResponseTypeToken().type
            val errorResponse: PayDebtResponse? =
                gson.fromJson(error.string(), type)

            errorResponse?.let {
                // A null error type becomes "null" before lowercasing. With no mapped entity, the
                // server's own message is shown instead.
                viewModel
                    .errorMessageManager
                    .handleError(
                        errorResponse.error?.type
                            .toString()
                            .toLowerCase(Locale.getDefault())
                    ) { entity ->
                        if (entity == null)
                            viewModel.messageLiveData.i(
                                errorResponse.error?.message
                            )
                        else viewModel.messageLiveData.i(
                            ApiErrorMapper.toMessage(
                                entity, viewModel.service.value.getLanguage()
                            )
                        )
                    }
            }
        }
    }

    override fun onFailure(call: Call<PayDebtResponse>, t: Throwable) {
        // Loading is cleared on transport failure too, so both paths end it.
        viewModel.isLoading.i(false)
        viewModel.failureLiveData.i(t)
    }
}
