/*
 * Confirms a phone change with the SMS code and reads or writes the locally stored user.
 * updateVerifyCode wraps its request, success and error in the same way as the phone update, with
 * the code sent under "sms_code". getUser and saveUser convert between User and the DAO's form
 * with toUser and toUserDto.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.repository

import network.ApiErrorMapper
import api.phone.PhoneUpdateVerifyApi
import common.Resource
import app.dao.UserDao
import response.UpdateVerifyCodeResponse as UpdateVerifyCodeResult
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.navigationFragments.getErrorType
import com.zenvinia.mytaxi.navigationFragments.toUser
import com.zenvinia.mytaxi.navigationFragments.toUserDto
import repository2.UserRepository

class UpdateVerifyCodeRepositoryImpl(
    private val service: PhoneUpdateVerifyApi,
    private val userDao: UserDao
) : UserRepository {

    override suspend fun updateVerifyCode(
        token: String, phone: String, smsCode: String
    ): Resource<UpdateVerifyCodeResult> {

        return try {
            val body = HashMap<String, String>()
            body["phone"] = phone
            body["sms_code"] = smsCode
            val response = service.updatePhoneVerify(
                token,
                body
            ).await()

            if (response.isSuccessful) {
                Resource.success(UpdateVerifyCodeResult(response.body(), ApiErrorMapper.toLog(response)))
            } else {
                // If there is no error body, or getErrorType returns null, the type is "Service
                // Error".
                val errorType = response.errorBody()?.getErrorType() ?: "Service Error"
                Resource.error(errorType, UpdateVerifyCodeResult(null, ApiErrorMapper.toLog(response)))
            }

        } catch (ex: Exception) {
            return Resource.error("exception", null)
        }
    }

    override suspend fun getUser(): User? {
        return try {
            userDao.getCurrentUser()?.toUser()
        } catch (ex: Exception) {
            // Null here stands both for no stored user and for a failed read.
            null
        }
    }

    override suspend fun saveUser(user: User) {
        try {
            userDao.insertUser(user.toUserDto())
        } catch (ex: Exception) {
        }
    }
}
