/*
 * Implements ConfigService by fetching debts through ApiService and rebuilding the last used
 * Payment from SharedPreferences. getLastUsedPayment reads the alias, title, card id and card
 * label, then writes back a card id that matches the branch taken, so the stored id stays in step
 * with the alias.
 */
package com.zenvinia.mytaxi.navigationFragments.data.repository

import android.content.Context
import android.content.SharedPreferences
import app.common.PreferenceStorage
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.data.models.DebtResponse
import com.zenvinia.mytaxi.navigationFragments.data.remote.ApiService
import payment.ConfigService
import uz.mytaxi.core.model.Payment

internal class PaymentRepositoryImpl(
    private var sharedPreferences: SharedPreferences,
    private var apiService: ApiService,
    private var settings: PreferenceStorage,
    private var context: Context
) : ConfigService {

    override suspend fun getDebts(): DebtResponse {
        // Waits on the deferred call; a null body, as Retrofit returns for an error response,
        // throws at !!.
        return apiService.getDebts(settings.userId).await().body()!!
    }

    override fun getLastUsedPayment(): Payment {
        val paymentAlias = sharedPreferences.getString(
            "LAST_USED_PAYMENT_ALIAS",
            "cash"
        )!!
        val paymentName = sharedPreferences.getString(
            "LAST_USED_PAYMENT_TITLE",
            context.resources.getString(R.string.cash)
        )!!
        val cardId = sharedPreferences.getInt("LAST_USED_CARD_ID", -1)
        val cardName = sharedPreferences.getString("LAST_USED_CARD_NUMBER", "cashless")

        // Payme and Upay keep the stored card id. Corporate stores -2 and returns the shared
        // CORPORATE value. Any other alias stores -1 and returns a Payment labelled with the cash
        // string, ignoring the saved title.
        return when (paymentAlias) {
            Payment.PAYME_ALIAS, Payment.UPAY_ALIAS -> {
                sharedPreferences.edit().putInt("LAST_USED_CARD_ID", cardId).apply()
                Payment(paymentAlias, paymentName, cardId, cardName)
            }

            Payment.CORPORATE_ALIAS -> {
                sharedPreferences.edit().putInt("LAST_USED_CARD_ID", -2).apply()
                Payment.CORPORATE
            }

            else -> {
                sharedPreferences.edit().putInt("LAST_USED_CARD_ID", -1).apply()
                Payment(paymentAlias, context.resources.getString(R.string.cash))
            }
        }
    }
}
