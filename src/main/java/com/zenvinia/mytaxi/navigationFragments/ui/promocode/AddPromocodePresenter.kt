/*
 * Checks a promocode typed by the user and reports the outcome to a PromocodeDialogContract view.
 * A code that paymentManager already knows is rejected at once. Any other code is sent for
 * validation through a Retrofit callback, and a successful answer is stored back through
 * paymentManager. The view's loading indicator is switched on before either path and switched off
 * in every branch that follows.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.promocode

import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.payment.promocode.PromocodeDialogContract
import com.zenvinia.mytaxi.activity.payment.promocode.models.PromocodeResponse
import com.zenvinia.mytaxi.api.exception.JsonResultException
import com.zenvinia.mytaxi.application.App
import com.zenvinia.mytaxi.manager.PaymentManager
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddPromocodePresenter(
    var promocodeView: PromocodeDialogContract.View,
    var paymentManager: PaymentManager
) : PromocodeDialogContract.Presenter {

    override fun verifyPromocode(promocode: String) {

        promocodeView.showLoading(true)

        // The duplicate check runs before any network call, so a code that is already known never
        // reaches validatePromocode.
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
                    promocodeView.showLoading(false)
                    if (response.isSuccessful) {

                        val promocodeResponse = response.body()

                        // A successful response with an empty body only hides the loading
                        // indicator; nothing is shown and nothing is saved.
                        promocodeResponse?.let {
                            promocodeView.onSuccess()
                            // The saved record takes its name from the text the user typed,
                            // overwriting whatever name the server put in info.
                            it.info.name = promocode
                            paymentManager.savePromocode(it.info)
                        }

                    } else {
                        promocodeView.showLoading(false)
                        val error = response.errorBody()?.string()
                        try {
                            // Falls back to a generic message when the error body is missing or not the expected JSON
                            val jsonObject = JSONObject(error)
                            // For an error body such as {"error":{"message":"Expired"}} the view
                            // receives Expired. If the error object is absent, optJSONObject
                            // returns null and the call throws, which lands in the catch below.
                            promocodeView.showError(
                                JsonResultException(
                                    jsonObject.optJSONObject("error").optString("message")
                                )
                            )
                        } catch (ex: Exception) {
                            promocodeView.showError(
                                JsonResultException(
                                    App.context?.getString(R.string.error_on_loading)
                                )
                            )
                        }
                    }
                }
            })
        }
    }
}
