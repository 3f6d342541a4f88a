package promocodedata

import uz.mytaxi.feature.promocode.manager.PromoCodeManager

/**
 * The promo code list screen's access to the stored promo codes, through the manager.
 */
class PromoCodeRepository internal constructor(internal val api: PromoCodeManager)
