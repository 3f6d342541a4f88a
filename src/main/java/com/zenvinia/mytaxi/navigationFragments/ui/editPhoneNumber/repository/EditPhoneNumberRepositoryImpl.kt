/*
 * Sends a phone-number change request and wraps the outcome in a Resource. On success it holds the
 * body and a log of the response. On failure it holds an error type read from the error body, or
 * "Service Error".
 */
package com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.repository

import network.ApiErrorMapper
import api.phone.PhoneUpdateApi
import common.Resource
import response.UpdatePhoneNumberResponse as UpdatePhoneNumberResult
import com.zenvinia.mytaxi.navigationFragments.getErrorType
import repository2.DataSource

class EditPhoneNumberRepositoryImpl(private val service: PhoneUpdateApi) : DataSource {
    override suspend fun updateUserPhoneNumber(token: String, phone: String): Resource<UpdatePhoneNumberResult> {
        return try {
            val body = HashMap<String, String>()
            body["phone"] = phone
            val response = service.updatePhone(
                token,
                body
            ).await()
            if (response.isSuccessful) {
                Resource.success(UpdatePhoneNumberResult(response.body(), ApiErrorMapper.toLog(response)))
            } else {
                val errorType = response.errorBody()?.getErrorType() ?: "Service Error"
                Resource.error(errorType, UpdatePhoneNumberResult(null, ApiErrorMapper.toLog(response)))
            }

        } catch (ex: Exception) {
            // Any thrown exception, including one from await, yields the fixed "exception" type
            // with no data, so no response log is kept.
            return Resource.error("exception", null)
        }
    }
}
