/*
 * Pairs a presenter that verifies a promocode with a view that shows loading, success, errors or
 * an existing code.
 */
package com.zenvinia.mytaxi.activity.payment.promocode

interface PromocodeDialogContract {
    interface Presenter {
        fun verifyPromocode(promocode: String)
    }

    interface View {
        fun showLoading(show: Boolean)
        fun onSuccess()
        fun showError(throwable: Throwable)
        fun showAlreadyExist()
    }
}
