/*
 * Loads the current user from the local UserDao, converts it with toUser and wraps the outcome in
 * a Resource.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.register.repository

import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.navigationFragments.toUser
import kh.VerifyCodeRepository
import app.dao.UserDao
import api2.ProfileService
import common.Resource

class VerifyCodeRepositoryImpl(val newUserApi: ProfileService, val userDao: UserDao) :
    VerifyCodeRepository {
    override suspend fun getUser(): Resource<User> {
        return try {
            // A missing user still yields success, with null data, because of the safe call.
            Resource.success(userDao.getCurrentUser()?.toUser())
        } catch (exception: Exception) {
            // A null exception message becomes the text "null" through toString.
            Resource.error(exception.message.toString(), null)
        }
    }
}
