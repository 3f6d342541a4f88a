/*
 * Declares the add-card screen's two sides: the View shows validation errors, loading,
 * confirmation details and results, and the Presenter takes card entry, the SMS code and delete
 * requests and answers through the View.
 */
package com.zenvinia.mytaxi.activity.addCard

interface AddCardContract {

    interface View {
        fun showAlert(text: String)
        fun showInvalidCardNumber()
        fun showInvalidExpDate()
        fun showInvalidConfirmationCode()
        fun showLoading(show: Boolean)
        fun showConfirmationInfo(phone: String, time: Int)
        fun finishActivity()
        fun showErrorMessage()
        fun flipViewToStart()
        fun showNoInternet(show: Boolean)
        fun onCardDeleted(cardId: Int)
    }

    interface Presenter {
        fun createCard(number: String, expData: String)
        fun confirmCard(code: String)
        fun deleteCard(cardId: Int)
    }
}
