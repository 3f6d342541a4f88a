package domain

import common.Resource
import dto.BookmarksDto
import response.ActionResponse
import uz.mytaxi.core.model.Place

/** The rider's favourite addresses: the server's list and the copies kept on the phone. */
interface FavoriteRepository {
    suspend fun getFavoriteAddressNetwork(query: String?): Resource<Pair<BookmarksDto?, ActionResponse>>

    suspend fun getFavorites(): Resource<List<Place>>

    suspend fun savePlace(place: Place?)

    suspend fun getFavoriteByAliasAndName(alias: String?, name: String?): Place?
}
