/*
 * Serves the favorites feature from two sources: bookmark lists from the bookmark API, and saved
 * places from the local address DAO. Every method catches any exception, so callers get an error
 * Resource, a null or a silent no-op instead of a throw.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository

import network.ApiErrorMapper
import app.api.BookmarkListApi
import common.Resource
import app.dao.AddressDao
import com.zenvinia.mytaxi.navigationFragments.getErrorMessage
import com.zenvinia.mytaxi.navigationFragments.toPlace
import com.zenvinia.mytaxi.navigationFragments.toPlaceDto
import dto.BookmarksDto
import domain.FavoriteRepository
import response.ActionResponse
import uz.mytaxi.core.model.Place

class FavoritesRepositoryImpl(private val addressDao: AddressDao, private val service: BookmarkListApi) :
    FavoriteRepository {

    override suspend fun getFavoriteAddressNetwork(query: String?): Resource<Pair<BookmarksDto?, ActionResponse>> {
        return try {
            // The Deferred is awaited inside the try so that network and parsing failures are
            // caught below.
            val response = service.getBookmarks(query).await()
            if (response.isSuccessful) {
                // The ActionResponse from ApiErrorMapper goes out beside the body on both the
                // success and the error path.
                Resource.success(Pair(response.body(), ApiErrorMapper.toLog(response)))
            } else {
                // The message comes from the error body, with "Empty body" when it yields null.
                Resource.error(response.errorBody().getErrorMessage() ?: "Empty body", Pair(null, ApiErrorMapper.toLog(response)))
            }
        } catch (e: Exception) {
            // No response exists here to map, so an empty ActionResponse is paired with null.
            Resource.error("exception", Pair(null, ActionResponse()))
        }
    }

    override suspend fun getFavorites(): Resource<List<Place>> = try {
        // Each stored row is converted to a Place; an empty table gives a successful empty list.
        Resource.success(addressDao.getAll().map { it.toPlace() })
    } catch (e: Exception) {
        Resource.error(e.message.toString(), null)
    }

    /**
     * A null place makes the !! throw inside the try, so the call then does nothing.
     */
    override suspend fun savePlace(place: Place?) {
        try {
            addressDao.insert(place!!.toPlaceDto())
        } catch (e: Exception) {
            // a failed save is ignored
        }
    }

    /**
     * Both a missing row and a query failure give null, so callers cannot tell them apart.
     */
    override suspend fun getFavoriteByAliasAndName(alias: String?, name: String?): Place? {
        return try {
            addressDao.getByAliasAndName(alias, name)?.toPlace()
        } catch (e: Exception) {
            null
        }
    }
}
