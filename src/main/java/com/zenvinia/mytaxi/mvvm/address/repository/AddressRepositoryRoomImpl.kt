/*
 * Reads the saved places from the local DAO, maps each one to a Place, and wraps the list in a
 * Resource. Any exception becomes an error result instead of being thrown to the caller.
 */
package com.zenvinia.mytaxi.mvvm.address.repository

import address.AddressRepository
import api2.ClientService
import app.dao.AddressDao
import common.Resource
import com.zenvinia.mytaxi.navigationFragments.toPlace
import uz.mytaxi.core.model.Place

class AddressRepositoryRoomImpl(
    private val addressDao: AddressDao,
    private val dataApi: ClientService
) : AddressRepository {

    override suspend fun getFavorites(): Resource<List<Place>> {
        return try {
            val favorites = addressDao.getAll()
            Resource.success(favorites.map { it.toPlace() })
        } catch (exception: Exception) {
            // If the exception has no message, toString() turns the null into the text "null".
            Resource.error(exception.message.toString(), null)
        }
    }
}
