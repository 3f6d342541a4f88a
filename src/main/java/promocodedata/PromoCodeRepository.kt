package promocodedata

import kotlinx.coroutines.flow.Flow
import uz.mytaxi.feature.promocode.manager.PromoCodeManager
import uz.mytaxi.feature.promocode.model.Promocode

/**
 * The promo code list screen's access to the stored promo codes, through the manager.
 */
class PromoCodeRepository internal constructor(internal val api: PromoCodeManager) {

    /** The stored promo codes, again after every change. */
    fun getAllPromoCodes(): Flow<List<Promocode>> = api.observePromoCodes()
}
