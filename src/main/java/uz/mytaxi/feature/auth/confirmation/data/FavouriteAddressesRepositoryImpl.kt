/*
 * Keeps places in the local address table and fetches bookmarks from the API, running each call on
 * the IO dispatcher.
 */
package uz.mytaxi.feature.auth.confirmation.data

import app.dao.AddressDao
import com.zenvinia.mytaxi.navigationFragments.toPlaceDto
import dto.BookmarksDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.api.BookmarksApi
import repository3.PlaceRepository
import uz.mytaxi.core.model.Place

// Stores favourite addresses locally and loads them from the network
internal class FavouriteAddressesRepositoryImpl(
    private val favouriteAddressesApi: BookmarksApi,
    private val addressDao: AddressDao
) : PlaceRepository {

    override suspend fun savePlace(place: Place) {
        return withContext(Dispatchers.IO) {
            // The Place is converted with toPlaceDto before insertion.
            addressDao.insert(place.toPlaceDto())
        }
    }

    override suspend fun clearHistory() {
        // Removes every stored address, not just the ones saved through savePlace.
        return withContext(Dispatchers.IO) { addressDao.deleteAll() }
    }

    override suspend fun getBookmarks(userId: String): Result<BookmarksDto?> {
        return withContext(Dispatchers.IO) {
            try {
                val response = favouriteAddressesApi.getBookmarks(userId)
                // A successful response may still carry a null body. Non-2xx replies fail with a
                // message-less exception, so callers can't see the status.
                if (response.isSuccessful) Result.success(response.body())
                else Result.failure(Exception())
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
}
