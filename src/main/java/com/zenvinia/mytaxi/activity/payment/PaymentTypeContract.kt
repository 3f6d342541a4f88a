/*
 * Declares the two sides of the payment-type screen: the Presenter loads and changes cards,
 * promocodes, bonus, corporate balance and debt, and the View receives the results to display.
 */
package com.zenvinia.mytaxi.activity.payment

import com.zenvinia.mytaxi.activity.payment.promocode.models.PromocodeInfo
import com.zenvinia.mytaxi.model.UserCardsResponse

interface PaymentTypeContract {
    interface Presenter {
        /**
         * Nullable, unlike isBonusEnabled, so callers must handle a missing value.
         */
        fun isEnabled(): Boolean?
        fun isBonusEnabled(): Boolean
        fun getUserCards(isPreSelected: Boolean)
        fun deleteCard(cardId: Int)
        fun getSavedPromocodes()
        fun getPromocodes(shouldUpdate: Boolean)
        fun verifyPromoCode(promoCode: String)
        fun updatePromoCode(promocodeInfo: PromocodeInfo)
        fun getBonusBalance()
        fun getCorporateBalance()
        fun getDebtInfo()
        fun onRetry()
    }

    interface View {
        fun showLoadingUserCards(show: Boolean, isVisible: Boolean, userCardsResponse: UserCardsResponse?, isPreSelected: Boolean)
        fun onCardDeleted(cardId: Int)
        fun showPromocodes(promocodes: List<PromocodeInfo>)
        /**
         * Callers may omit amount, which then defaults to 0.
         */
        fun showBonusBalance(available: Boolean, enabled: Boolean, amount: Int = 0)
        fun showCorporateBalance(balance: Int)
        fun showRetryDialog()
        /**
         * Called with no arguments, this shows the debt prompt with an empty amount string.
         */
        fun showPayDebt(show: Boolean = true, amount: String = "")
        fun showLoadingCorporate(show: Boolean, isVisible: Boolean)
    }
}
