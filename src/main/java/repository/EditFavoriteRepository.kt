package repository

import common.Resource
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel
import data.response.NewAddressResponse
import response.ActionResponse
import uz.mytaxi.core.model.Place

/**
 * Changes and removes favourite addresses, on the server and in the local store.
 */
interface EditFavoriteRepository {
    suspend fun editAddress(token: String, model: NewAddressModel): Resource<NewAddressResponse>

    suspend fun removeAddressNetwork(token: String, list: List<Place>): Resource<ActionResponse>

    suspend fun getFavoriteByAliasAndName(alias: String, name: String): Place?

    suspend fun removeFavorite(place: Place)

    /** The view model's names for the calls above. */
    suspend fun removeAddress(token: String, list: List<Place>): Resource<ActionResponse> = removeAddressNetwork(token, list)

    suspend fun removeFavoriteDatabase(place: Place) = removeFavorite(place)

    suspend fun searchByAliasAndName(alias: String, name: String): Place? = getFavoriteByAliasAndName(alias, name)
}
