/*
 * Implements UserRepository over a remote profile service and the local user DAO, turning each
 * outcome into a Resource. Network responses become success or error with an ActionResponse
 * attached, and local reads report thrown exceptions as errors.
 */
package com.zenvinia.mytaxi.mvvm.user.repository

import response.ActionResponse
import api2.ProfileService
import common.Resource
import app.dao.UserDao
import app.entity.UserEntity
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.model.UserUpdateProfileResponse
import com.zenvinia.mytaxi.navigationFragments.getErrorMessage
import com.zenvinia.mytaxi.navigationFragments.toUser
import mapper.toActionResponse
import repository.UserRepository

class UserRepositoryImpl(private val userApi: ProfileService, private val userDao: UserDao) :
    UserRepository {

    override suspend fun getUserPhone(phone: String): Resource<Pair<UserUpdateProfileResponse?, ActionResponse>> {
        try {
            // await suspends until the call completes. A thrown failure skips to the generic error
            // at the end.
            val response = userApi.getProfile(phone).await()
            try {
                return if (response.isSuccessful) {
                    Resource.success(Pair(response.body(), response.toActionResponse()))
                } else {
                    // A 401 gets a fixed message. Other failures use the parsed error body, or
                    // "Empty Body" when there is none, for example a 500 with no body.
                    val message = if (response.code() == 401) {
                        "Unauthorized"
                    } else {
                        response.errorBody()?.let {
                            it.getErrorMessage()
                        } ?: "Empty Body"
                    }

                    Resource.error(message, Pair(null, response.toActionResponse()))
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }

        // Reached only when an exception was caught above, so no ActionResponse is available.
        return Resource.error("exception", null)
    }

    override suspend fun getUser(): Resource<User> {
        val user: UserEntity?
        try {
            user = userDao.getCurrentUser()
        } catch (e: Exception) {
            return Resource.error(e.message.toString(), null)
        }
        try {
            // A missing current user is not an error: it yields success with null data.
            return Resource.success(user?.toUser())
        } catch (e: Exception) {
            return Resource.error(e.message.toString(), null)
        }
    }

}
