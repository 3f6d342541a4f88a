/*
 * Reads the user stored under id 1 from the local database helper.
 */
package com.zenvinia.mytaxi.navigationFragments.data.repository

import com.zenvinia.mytaxi.db.HelperFactory
import com.zenvinia.mytaxi.model.User
import java.sql.SQLException

class UserRepositoryImpl : UserRepository {
    override suspend fun getUser(): User? {
        try {
            return HelperFactory.getHelper().userDao.queryForId(1L)
        } catch (se: SQLException) {
            se.printStackTrace()
        }
        return null
    }
}
