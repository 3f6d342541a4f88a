/*
 * Reads the saved addresses from AddressDao, maps them to Place and passes them to a callback from
 * inside launchCoroutine.
 */
package com.zenvinia.mytaxi.mvvm.address.manager

import app.dao.AddressDao
import com.zenvinia.mytaxi.navigationFragments.toPlace
import com.zenvinia.mytaxi.util.launchCoroutine
import uz.mytaxi.core.model.Place

class NewAddressManager(private val addressDao: AddressDao) {

    fun getFavorites(callback: (List<Place>) -> Unit) {
        launchCoroutine {
            try {
                // Because mapping happens inside the try, an error in getAll or in any toPlace
                // call delivers no list at all, not a partial one.
                val d = addressDao.getAll().map { it.toPlace() }
                callback(d)
            } catch (e: Exception) {
                // Failures are ignored; the callback is simply not called.
            }
        }
    }

}
