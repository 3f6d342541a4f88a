/*
 * Sends a new bookmark to BookmarkAddApi and wraps the outcome in a Resource. A successful
 * response carries the body plus an ApiErrorMapper log. A failed one carries only that log and an
 * error text, and any exception ends in Resource.error("exception").
 */
package com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository

import app.api.BookmarkAddApi
import com.zenvinia.mytaxi.navigationFragments.getErrorMessage
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel
import common.Resource
import network.ApiErrorMapper
import repository.AddAddressRepository
import data.response.NewAddressResponse

class AddAddressRepositoryImpl(
    private val service: BookmarkAddApi,
) : AddAddressRepository {

    override suspend fun addAddress(
        token: String,
        model: NewAddressModel,
    ): Resource<NewAddressResponse> {
        // A failure while making or awaiting the call leaves no Response to log, so the method
        // returns at once with no data attached.
        val response = try {
            service.addBookmark(token, model.toRequestMap()).await()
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
                // Uses "Empty Body" when there is no error body or getErrorMessage yields null.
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
}
