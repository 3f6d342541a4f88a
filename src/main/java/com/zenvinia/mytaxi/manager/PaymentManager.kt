/*
 * Front for the payment-related calls: the card, debt, balance and promocode-validation methods
 * send an asynchronous Retrofit request through DataApi keyed by settings.clientId and hand the
 * result to the caller's callback. The promocode storage methods read and write the local database
 * through HelperFactory's DAOs. Some database methods catch SQLException and print it or report
 * null, while others let it reach the caller.
 */
package com.zenvinia.mytaxi.manager

import android.content.Context

import com.zenvinia.mytaxi.activity.addCard.api.models.response.payDebt.PayDebtResponse
import com.zenvinia.mytaxi.activity.payment.promocode.models.PromocodeInfo
import com.zenvinia.mytaxi.activity.payment.promocode.models.PromocodeResponse
import com.zenvinia.mytaxi.api.JsonResult
import com.zenvinia.mytaxi.api.newApi.DataApi
import com.zenvinia.mytaxi.api.newApi.ErrorMessage
import com.zenvinia.mytaxi.db.HelperFactory
import com.zenvinia.mytaxi.model.BalanceResult
import com.zenvinia.mytaxi.model.BonusBalanceResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.DebtResponse
import com.zenvinia.mytaxi.model.Payment
import com.zenvinia.mytaxi.model.UserCardsResponse
import com.zenvinia.mytaxi.util.Settings

import java.sql.SQLException

import retrofit2.Callback

class PaymentManager(context: Context, settings: Settings, var dataApi: DataApi) : BaseManager(context, settings) {

    fun getUserCards(callback: retrofit2.Callback<UserCardsResponse>) {
        dataApi.userCards(settings.clientId).enqueue(callback)
    }

    /**
     * The card token is sent in a parameter map under the key "token", alongside the client id.
     */
    fun createCard(token: String, callback: Callback<JsonResult>) {
        val params = hashMapOf<String, String>()
        params.put("token", token)
        dataApi.saveCard(settings.clientId, params).enqueue(callback)
    }

    /**
     * The id is sent as its string form, so an Int 42 and a String "42" produce the same card_id
     * entry.
     */
    fun deleteUserCard(id: Any, callback: Callback<JsonResult>) {
        val params = hashMapOf<String, String>()
        params.put("card_id", id.toString())
        dataApi.deleteCard(settings.clientId, params).enqueue(callback)
    }

    fun getPaymentTypes(callback: Callback<ArrayList<Payment>>) {
        dataApi.payments(settings.clientId).enqueue(callback)
    }

    fun getDebtInfo(callback: Callback<DebtResponse>) {
        dataApi.getDebtInfo(settings.clientId).enqueue(callback)
    }

    /**
     * Sends the card id through the getDebtInfo overload that takes a parameter map, unlike
     * getDebtInfo above, which sends only the client id.
     */
    fun payUserDebt(cardId: Int, callback: Callback<PayDebtResponse>) {
        val params = hashMapOf<String, Int>()
        params.put("card_id", cardId)
        dataApi.getDebtInfo(settings.clientId, params).enqueue(callback)
    }

    fun getCorporateBalance(callback: Callback<BalanceResult>) {
        dataApi.getCorporateBalance(settings.clientId).enqueue(callback)
    }

    fun validatePromocode(promocode: String,
                          callback: Callback<PromocodeResponse>) {
        dataApi.validatePromocode(settings.clientId, promocode).enqueue(callback)
    }

    /**
     * Runs the query synchronously and calls back on the same thread with every stored promocode,
     * or with null if the DAO throws SQLException.
     */
    fun getPromocodes(callback: DBCallback<List<PromocodeInfo>?>) {
        lateinit var result: List<PromocodeInfo>
        try {
            val helper = HelperFactory.getHelper()
            val promocodeDao = helper.promocodeDao
            result = promocodeDao.all
            callback.onComplete(result)
        } catch (e: SQLException) {
            callback.onComplete(null)
        }

    }

    /**
     * Clears isSelected on every stored promocode and writes each row back one by one; nothing is
     * returned, and SQL errors are not caught here.
     */
    fun getPromocodesUnselected() {
        val helper = HelperFactory.getHelper()
        val promocodeDao = helper.promocodeDao
        val result = promocodeDao.all

        for (promocodeInfo in result) {
            promocodeInfo.isSelected = false
            updatePromocode(promocodeInfo)
        }
    }

    fun getBonusBalance(callback: retrofit2.Callback<BonusBalanceResponse>) {
        dataApi.getBonusBalance(settings.clientId).enqueue(callback)
    }

    /**
     * createIfNotExists leaves an already stored row unchanged, whereas savePromocodeFull and
     * updatePromocode overwrite it with createOrUpdate.
     */
    @Throws(SQLException::class)
    fun savePromocode(promocodeInfo: PromocodeInfo) {
        val helper = HelperFactory.getHelper()
        helper.promocodeDao.createIfNotExists(promocodeInfo)
    }

    @Throws(SQLException::class)
    fun savePromocodeFull(promocodeInfo: PromocodeInfo) {
        val helper = HelperFactory.getHelper()
        helper.promocodeDao.createOrUpdate(promocodeInfo)
    }

    @Throws(SQLException::class)
    fun updatePromocode(promocodeInfo: PromocodeInfo) {
        val helper = HelperFactory.getHelper()
        helper.promocodeDao.createOrUpdate(promocodeInfo)
    }

    /**
     * Removes the row by its id field only, while deletePromoCodeFull passes the whole object to
     * the DAO.
     */
    fun deletePromocode(promocodeInfo: PromocodeInfo) {
        val helper = HelperFactory.getHelper()
        helper.promocodeDao.deleteById(promocodeInfo.id)
    }

    @Throws(SQLException::class)
    fun deletePromoCodeFull(promocodeInfo: PromocodeInfo) {
        val helper = HelperFactory.getHelper()
        helper.promocodeDao.delete(promocodeInfo)
    }

    /**
     * Loads every promocode and compares names in memory using exact equality; an empty table
     * returns false.
     */
    fun checkIsExistPromocode(name: String): Boolean {
        val helper = HelperFactory.getHelper()
        val promocodeDao = helper.promocodeDao
        val result = promocodeDao.all

        val list = ArrayList<Any>()
        for (`object` in result) {
            if (`object`.name == name) {
                list.add(`object`)
            }
        }
        return !list.isEmpty()
    }

    fun deleteAllPromocodes() {
        try {
            val helper = HelperFactory.getHelper()
            helper.promocodeDao.deleteBuilder().delete()
        } catch (e: SQLException) {
            e.printStackTrace()
        }

    }

    /**
     * Returns the first row whose type column equals the given value, or null when none matches or
     * the query throws SQLException.
     */
    fun getErrorMessage(type: String?): ErrorMessage? {
        try {
            val helper = HelperFactory.getHelper()
            return helper.errorMessageDoa.queryBuilder().where().eq("type", type).queryForFirst() as ErrorMessage?
        } catch (e: SQLException) {
            e.printStackTrace()
        }

        return null
    }
}
