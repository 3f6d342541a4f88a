/*
 * Edits and removes favorite places, remotely through BookmarkApi and locally through AddressDao.
 * The two network methods await the call in a separate try, then split the Response on
 * isSuccessful and attach an ApiErrorMapper log. The two local methods go straight to the DAO and
 * turn failures into null or nothing. Nothing here links the network and local paths, so keeping
 * them in step rests on the order in which callers invoke them.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository

import app.api.BookmarkApi
import com.zenvinia.mytaxi.navigationFragments.getErrorMessage
import com.zenvinia.mytaxi.navigationFragments.getErrorType
import com.zenvinia.mytaxi.navigationFragments.placesToIdsJson
import com.zenvinia.mytaxi.navigationFragments.toPlace
import com.zenvinia.mytaxi.navigationFragments.toPlaceDto
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel
import common.Resource
import app.dao.AddressDao
import response.ActionResponse
import network.ApiErrorMapper
import repository.EditFavoriteRepository
import data.response.NewAddressResponse
import uz.mytaxi.core.model.Place

class EditFavoriteRepositoryImpl(
    private val service: BookmarkApi,
    private val addressDao: AddressDao,
) : EditFavoriteRepository {

    override suspend fun editAddress(
        token: String,
        model: NewAddressModel,
    ): Resource<NewAddressResponse> {
        val response = try {
            // Edits use addBookmarkMap with the same request map built for adding an address, and
            // error text comes from getErrorMessage, as when adding.
            service.addBookmarkMap(token, model.toRequestMap()).await()
        } catch (e: Exception) {
            return Resource.error("exception")
        }

        return try {
            if (response.isSuccessful) {
                val result = response.body()

                Resource.success(
                    data = NewAddressResponse(
                        result,
                        ApiErrorMapper.toLog(response),
                    ),
                )
            } else {
                val errorBody =
                    response.errorBody()?.getErrorMessage() ?: "Empty Body"
                Resource.error(
                    data = NewAddressResponse(null, ApiErrorMapper.toLog(response)),
                    message = errorBody,
                )
            }
        } catch (e: Exception) {
            Resource.error("exception")
        }
    }

    override suspend fun removeAddressNetwork(
        token: String,
        list: List<Place>,
    ): Resource<ActionResponse> {
        val response = try {
            // The places are sent as the JSON built by placesToIdsJson. On success and on failure
            // alike, the data is only the ApiErrorMapper log, and no body is read.
            service.removeBookmark(token, list.placesToIdsJson()).await()
        } catch (e: Exception) {
            return Resource.error("exception")
        }

        return try {
            if (response.isSuccessful) {
                Resource.success(
                    data = ApiErrorMapper.toLog(response),
                )
            } else {
                val errorBody = response.errorBody()?.getErrorType() ?: "Empty Body"
                Resource.error(
                    data = ApiErrorMapper.toLog(response),
                    message = errorBody,
                )
            }
        } catch (e: Exception) {
            Resource.error("exception")
        }
    }

    /**
     * Returns null both when no stored row matches alias and name and when the DAO call throws.
     */
    override suspend fun getFavoriteByAliasAndName(alias: String, name: String): Place? {
        return try {
            addressDao.getByAliasAndName(alias, name)?.toPlace()
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Converts the place with toPlaceDto and deletes it. Any exception is caught, and the method
     * returns normally either way.
     */
    override suspend fun removeFavorite(place: Place) {
        try {
            addressDao.delete(place.toPlaceDto())
        } catch (e: Exception) {
        }
    }
}
