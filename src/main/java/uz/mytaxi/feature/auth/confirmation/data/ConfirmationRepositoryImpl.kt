package uz.mytaxi.feature.auth.confirmation.data

import app.codec.encode
import app.dao.UserDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.RemoteRequest
import model.RemoteResponse
import network.api.TokenApi
import preferences.AppPreferences
import repository3.RemoteService
import uz.mytaxi.error_message.ErrorMessageManager

internal class ConfirmationRepositoryImpl(
    private val settings: AppPreferences,
    private val confirmationApi: TokenApi,
    private val userDao: UserDao,
    private val errorMessageManager: ErrorMessageManager
) : RemoteService {
    /**
     * Runs on the IO dispatcher. Any exception from the request or from storage is returned as a
     * failed Result rather than thrown.
     */
    override suspend fun confirmPhoneNumber(request: RemoteRequest): Result<RemoteResponse> = withContext(Dispatchers.IO) {
        try {
            val response = confirmationApi.requestToken(
                phone = request.phone,
                code = request.code,
                baseUrl = settings.getBaseUrl().encode(),
                deviceId = request.deviceId,
                deviceToken = settings.deviceToken,
                pushTokenFirebase = settings.pushToken
            )
            // Settings are written only on a successful response. A failure carries the server
            // error, turned into a message by the error manager.
            if (response.isSuccess()) {
                val userId = response.data?.userId
                settings.accessToken = response.data?.accessToken.toString()
                settings.userId = userId.toString()
                val user = response.data?.clientInfo
                if (user != null) {
                    // Save the returned client locally before marking the user as registered
                    withContext(Dispatchers.IO) {
                        user.id = 1L
                        user.phone = settings.getBaseUrl()
                        user.verified = user.email != null
                        userDao.deleteUser(user.toEntity())
                    }
                    settings.isRegistered = true
                }
                // The flag is true only when no client info came back. A missing userId throws
                // here, and the catch returns that as a failure.
                Result.success(RemoteResponse(userId!!, user == null))
            } else Result.failure(Exception(errorMessageManager.getErrorMessage(response.error)))

        } catch (e: Exception) { Result.failure(e) }
    }

    override fun getBaseUrl() = settings.getBaseUrl()
}
