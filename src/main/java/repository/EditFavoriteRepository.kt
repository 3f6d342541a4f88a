package repository

import app.common.Resource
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
}
