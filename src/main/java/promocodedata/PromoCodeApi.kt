package promocodedata

import app.entity.ErrorMessageEntity
import network.ApiResponse
import preferences.UserPreferences
import promo.PromoActivation

/**
 * The add-promo-code screen's access to promo codes: activation on the server, the stored codes
 * and the stored error messages.
 */
interface PromoCodeApi {

    suspend fun loadPromoCode(userPreferences: UserPreferences, code: String): ApiResponse<PromoActivation>

    suspend fun savePromoCodeFromNetwork(response: ApiResponse<PromoActivation>, code: String)

    suspend fun hasPromoCode(code: String): Boolean

    suspend fun clearPromoCodes()

    suspend fun getErrorByType(type: String, onError: (ErrorMessageEntity?) -> Unit)
}
