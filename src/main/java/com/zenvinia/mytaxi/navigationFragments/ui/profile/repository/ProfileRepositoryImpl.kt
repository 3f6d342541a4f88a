/*
 * Implements the profile repository with three remote calls through ProfileService (delete avatar,
 * upload avatar, update profile fields) and two local calls that read and write the current user
 * through UserDao. The three remote methods share one shape. On a successful response, the result
 * is success carrying the body paired with an ActionResponse derived from the response. On a
 * failed response, the result is error carrying a parsed message and a null body with that
 * ActionResponse. Any thrown exception becomes error "exception" with no data.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.profile.repository

import api2.ProfileService
import com.zenvinia.mytaxi.api.ImageUploadResult
import com.zenvinia.mytaxi.api.JsonResult
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.navigationFragments.getErrorMessage
import com.zenvinia.mytaxi.navigationFragments.toUser
import com.zenvinia.mytaxi.navigationFragments.toUserDto
import common.Resource
import app.dao.UserDao
import forms.ProfileUpdateData
import java.io.File
import mapper.toActionResponse as toErrorInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import repositories.ProfileRepository
import response.ActionResponse

class ProfileRepositoryImpl(
    private val newUserApi: ProfileService,
    private val userDao: UserDao,
) : ProfileRepository {
    override suspend fun deletePhoto(id: String): Resource<Pair<ResponseBody?, ActionResponse>> {
        return try {
            val response = newUserApi.deleteAvatar(id).await()
            if (response.isSuccessful) {
                Resource.success(response.body() to response.toErrorInfo())
            } else {
                // The message falls back to "Empty Body" when there is no error body or no message
                // can be parsed from it. The ActionResponse is still attached so callers can
                // inspect the failure.
                Resource.error(response.errorBody()?.getErrorMessage() ?: "Empty Body", null to response.toErrorInfo())
            }
        } catch (e: Exception) {
            // Here the data is null rather than a pair, so callers must handle both error shapes.
            Resource.error("exception", null)
        }
    }

    override suspend fun sendProfileImage(id: String, imgFile: File): Resource<Pair<ImageUploadResult?, ActionResponse>> {
        return try {
            val imgPart = MultipartBody.Part.createFormData("image", imgFile.name, imgFile.asRequestBody("image/*".toMediaTypeOrNull()))
            val response = newUserApi.uploadAvatar(id, imgPart).await()
            if (response.isSuccessful) {
                Resource.success(response.body() to response.toErrorInfo())
            } else {
                Resource.error(response.errorBody()?.getErrorMessage() ?: "Empty Body", null to response.toErrorInfo())
            }
        } catch (e: Exception) {
            Resource.error("exception", null)
        }
    }

    override suspend fun updateProfile(it: ProfileUpdateData): Resource<Pair<JsonResult?, ActionResponse>> {
        return try {
            // The map keys are the field names sent to the service, each holding the matching
            // ProfileUpdateData value.
            val response = newUserApi.updateProfile(
                it.id,
                hashMapOf(
                    "first_name" to it.firstName,
                    "last_name" to it.lastName,
                    "gender" to it.gender,
                    "birth_date" to it.birthDate,
                    "email" to it.email,
                )
            ).await()
            if (response.isSuccessful) {
                Resource.success(response.body() to response.toErrorInfo())
            } else {
                Resource.error(response.errorBody()?.getErrorMessage() ?: "Empty Body", null to response.toErrorInfo())
            }
        } catch (e: Exception) {
            Resource.error("exception", null)
        }
    }

    override suspend fun getUser(): Resource<User?> {
        return try {
            // When no current user is stored, this yields success with null rather than an error.
            val user = userDao.getCurrentUser()?.toUser()
            Resource.success(user)
        } catch (e: Exception) {
            // A null exception message becomes the string "null" here.
            Resource.error(e.message.toString(), null)
        }
    }

    override suspend fun saveUser(user: User) {
        try {
            userDao.insertUser(user.toUserDto())
        } catch (e: Exception) {
            // storage failures are ignored
        }
    }
}
