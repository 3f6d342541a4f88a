/*
 * Implements the promo code API by delegating to two managers: validation, storage, existence
 * checks and bulk inactivation go to the promo code manager, and error texts go to the error
 * message manager. A caller validates a code with loadPromoCode, then hands that response back to
 * savePromoCodeFromNetwork to persist it.
 */
package uz.mytaxi.feature.promocode.repository

import app.entity.ErrorMessageEntity
import promocodedata.PromoCodeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiResponse
import preferences.UserPreferences
import promo.PromoActivation
import uz.mytaxi.feature.promocode.manager.ErrorMessageManager
import uz.mytaxi.feature.promocode.manager.PromoCodeManager
import uz.mytaxi.feature.promocode.model.Promocode

class AddPromoCodeRepository internal constructor(
    private val promoCodeManager: PromoCodeManager,
    private val errorMessageManager: ErrorMessageManager
) : PromoCodeApi {

    override suspend fun loadPromoCode(
        userPreferences: UserPreferences,
        code: String
    ): ApiResponse<PromoActivation> {
        return promoCodeManager.validatePromoCodeRaw(userPreferences, code)
    }

    override suspend fun savePromoCodeFromNetwork(response: ApiResponse<PromoActivation>, code: String) {
        val activation = response.data
        val details = activation?.details()
        // Nothing is stored when the response carries no data or the data has no details, so a
        // failed validation leaves storage unchanged.
        if (details != null) {
            // A fresh entry is stored as active with id 0. Time, usage, type, the discount and the
            // expiry date (which the promo code lists show) come from the response details.
            val promoCode = Promocode(
                0,
                code,
                true,
                details.createTime(),
                details.usage(),
                details.type(),
                details.value,
                details.expireTime
            )
            promoCodeManager.savePromoCode(promoCode)
        }
    }

    override suspend fun hasPromoCode(code: String): Boolean {
        return promoCodeManager.checkPromoCodeExistence(code)
    }

    override suspend fun clearPromoCodes() {
        promoCodeManager.inactivateAll()
    }

    /**
     * Runs the lookup on the IO dispatcher and returns once that block finishes; onError receives
     * whatever entity the manager passes, which may be null.
     */
    override suspend fun getErrorByType(type: String, onError: (ErrorMessageEntity?) -> Unit) {
        withContext(Dispatchers.IO) {
            errorMessageManager.getErrorMessage(type, onError)
        }
    }

}
