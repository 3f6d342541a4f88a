package address

import common.Resource
import uz.mytaxi.core.model.Place

/**
 * The rider's saved (favourite) places, as a Resource: success with the list, or an error.
 */
interface AddressRepository {
    suspend fun getFavorites(): Resource<List<Place>>
}
