/*
 * Exchanges a confirmation code for an access token and records the session. sendRequest runs on
 * the IO dispatcher and passes the cleaned stored phone number twice, the code and both push
 * tokens to requestToken. On success it writes the token and client id into settings, and if
 * client info came back it stores it in the user table and sets isProfileCreated. HTTP errors and
 * thrown exceptions come back as Result.failure rather than propagating.
 */
package uz.mytaxi.feature.auth.confirmation.data

import app.codec.StringUtils
import app.dao.UserDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import remote.RemoteRequest
import remote.RemoteResponse
import network.api.TokenApi
import preferences.AppPreferences
import repository3.RemoteService
import uz.mytaxi.feature.auth.user_name.data.toEntity
import uz.mytaxi.error_message.ErrorMessageManager

internal class ConfirmationRepositoryImpl(
    private val settings: AppPreferences,
    private val confirmationApi: TokenApi,
    private val userDao: UserDao,
    private val errorMessageManager: ErrorMessageManager
) : RemoteService {
    override suspend fun sendRequest(request: RemoteRequest): Result<RemoteResponse> = withContext(Dispatchers.IO) {
        try {
            val response = confirmationApi.requestToken(
                "password",
                StringUtils.clean(settings.getPhoneNumber()),
                StringUtils.clean(settings.getPhoneNumber()),
                request.code,
                settings.pushToken,
                settings.gcmToken
            )
            if (response.isSuccessful) {
                val userId = response.body()?.userId
                settings.userToken = response.body()?.accessToken.toString()
                settings.clientId = userId.toString()
                val user = response.body()?.clientInfo
                // The second RemoteResponse value is true only when no client info was returned,
                // so it tells callers whether a local profile was written.
                if (user != null) {
                    // Save the returned client locally before marking the user as registered
                    withContext(Dispatchers.IO) {
                        // Every saved client gets the same id 1, so the local table keys one
                        // current user.
                        user.id = 1L
                        user.phone = settings.getPhoneNumber()
                        // verified is true only when the server sent an email.
                        user.verified = user.email != null
                        userDao.insertUser(user.toEntity())
                    }
                    settings.isProfileCreated = true
                }
                // If the body has no userId, the !! throws and the catch below returns it as a
                // failure.
                Result.success(RemoteResponse(userId!!, user == null))
            } else Result.failure(Exception(errorMessageManager.handle(response.errorBody())))

        } catch (e: Exception) { Result.failure(e) }
    }

    override fun getBaseUrl() = settings.getPhoneNumber()
}
