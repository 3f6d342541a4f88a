/*
 * Wraps a local promo-code store and a remote promo-code API for the promo-code feature. Every
 * suspend method runs its store or network call on the IO dispatcher, so callers need not switch
 * threads themselves. On read, store entities are converted to Promocode models. On save, models
 * are rebuilt into entities with most fields left null. Validation either returns the raw API
 * response or folds it into a Result whose failure singles out the promo-code usage limit.
 */
package uz.mytaxi.feature.promocode.manager

import app.dao.OrderDao
import app.entity.PromoCodeEntity
import app.error.ApiErrorMapper
import app.mapper.toPromocode
import network.ApiResponse
import app.promo.api.PromocodeApi
import app.promo.api.getPromocodeInfo
import promo.PromoActivation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import preferences.UserPreferences
import uz.mytaxi.feature.promocode.LimitUsingPromoCodeIsReachedException
import uz.mytaxi.feature.promocode.model.Promocode

internal class PromoCodeManager(
    private val promoCodeDao: OrderDao,
    private val api: PromocodeApi,
) {

    /**
     * Fixed to Dispatchers.IO; no constructor parameter lets a caller supply another dispatcher.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    suspend fun changeActiveness(id: Int, isActive: Boolean) {
        withContext(ioDispatcher) {
            // The flag goes to the store as an integer: true becomes 1 and false becomes 0.
            promoCodeDao.getPage(id, if (isActive) 1 else 0)
        }
    }

    suspend fun checkPromoCodeExistence(promoCode: String): Boolean {
        return withContext(ioDispatcher) {
            promoCodeDao.hasOrder(promoCode)
        }
    }

    suspend fun deletePromoCode(promoCode: Promocode) {
        withContext(ioDispatcher) {
            // Only the model's id is passed to the store, not the whole model.
            promoCodeDao.countByStatus(promoCode.id)
        }
    }

    /** Null when no code is stored under that name (the list screen's callback and dialog take null). */
    suspend fun getPromoCode(promoCodeId: String): Promocode? {
        // The lookup result is cast to a nullable entity, so a missing row becomes null. A
        // non-null value of another type would throw ClassCastException.
        return withContext(ioDispatcher) {
            (promoCodeDao.findById(promoCodeId) as PromoCodeEntity?)?.toPromocode()
        }
    }

    /** The stored promo codes, read again after every change to them. */
    @Suppress("UNCHECKED_CAST")
    fun observePromoCodes(): Flow<List<Promocode>> =
        (promoCodeDao.observeAll() as Flow<List<PromoCodeEntity>>).map { it.map(PromoCodeEntity::toPromocode) }

    suspend fun getPromoCodeList(): List<Promocode> {
        return withContext(ioDispatcher) {
            promoCodeDao.getAll().map(PromoCodeEntity::toPromocode)
        }
    }

    suspend fun inactivateAll() {
        withContext(ioDispatcher) {
            // deleteAll runs the query that marks every stored code inactive.
            promoCodeDao.deleteAll()
        }
    }

    suspend fun savePromoCode(promoCode: Promocode) {
        withContext(ioDispatcher) {
            // Only id, name, active flag, type, value and expiry come from the model; the other
            // eleven constructor arguments are passed as null.
            promoCodeDao.upsertAll(
                arrayOf(
                    PromoCodeEntity(
                        promoCode.id, null, promoCode.name, null, null, null, promoCode.isActive,
                        promoCode.type, promoCode.value, promoCode.expireTime, null, null, null,
                        null, null, null, null,
                    )
                )
            )
        }
    }

    suspend fun unselectAllPromoCodes() {
        withContext(ioDispatcher) {
            // Each entity is written back with its own upsert call, so N stored codes cost N
            // writes; an empty store writes nothing.
            promoCodeDao.getAll().forEach {
                it.isSelected = false
                promoCodeDao.upsertAll(arrayOf(it))
            }
        }
    }

    suspend fun validatePromoCodeRaw(
        preferences: UserPreferences,
        promoCode: String,
    ): ApiResponse<PromoActivation> {
        return withContext(ioDispatcher) {
            // The response is returned unchanged, errors included, with the user id from
            // preferences as the first argument.
            api.getPromocodeInfo(preferences.userId, promoCode = promoCode)
        }
    }

    suspend fun validatePromoCode(token: String, code: String): Result<PromoActivation?> = withContext(ioDispatcher) {
        try {
            api.getPromocodeInfo(
                token = token,
                promoCode = code,
            ).let {
                // A success may carry null data, hence the nullable Result type. On error, the
                // mapped message text picks the case: exactly "limit_using_promocode_is_reached"
                // yields LimitUsingPromoCodeIsReachedException, and any other text becomes a plain
                // Exception's message.
                if (it.isSuccess()) Result.success(it.data)
                else when (ApiErrorMapper.toMessage(it.error).toString()) {
                    "limit_using_promocode_is_reached" -> Result.failure(LimitUsingPromoCodeIsReachedException())
                    else -> Result.failure(Exception(it.error?.let(ApiErrorMapper::toMessage).toString()))
                }
            }
        } catch (e: Exception) {
            // Any exception from the call or the mapping is returned as a failed Result instead of
            // propagating.
            Result.failure(e)
        }
    }
}
