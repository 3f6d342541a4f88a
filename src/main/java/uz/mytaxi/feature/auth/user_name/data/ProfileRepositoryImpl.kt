package uz.mytaxi.feature.auth.user_name.data

import api.ProfileApi
import app.dao.UserDao
import domain.ProfileRepository
import dto.UserDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toEntity
import kotlinx.coroutines.withContext
import preferences.AppPreferences
import util.normalizePhone
import uz.mytaxi.error_message.ErrorMessageManager

class ProfileRepositoryImpl(
    private val profileApi: ProfileApi,
    private val settings: AppPreferences,
    private val errorMessageManager: ErrorMessageManager,
    private val userDao: UserDao
) : ProfileRepository {

    override suspend fun createProfile(userName: String): Result<Boolean> {
        // Any exception from the request or from saving is returned as Result.failure instead of
        // being thrown.
        return withContext(Dispatchers.IO) {
            try {
                val params = HashMap<String, String>()
                params["first_name"] = userName
                // The request sends the normalized phone, but the local UserDto keeps the value
                // exactly as stored in settings.
                params["phone"] = settings.phoneNumber().normalizePhone()
                val response = profileApi.createProfile(
                    settings.token,
                    params
                )

                if (response.isSuccessful) {
                    val user = UserDto(
                        userName,
                        settings.phoneNumber()
                    )
                    // Local user data and the logged-in flag are written only after a successful
                    // response.
                    saveUser(user)

                    Result.success(true)
                } else {
                    // Error bodies go through errorMessageManager, so the failure carries its
                    // message, not the raw body.
                    val errorMessage = errorMessageManager.handle(response.errorBody())
                    Result.failure(Exception(errorMessage))
                }

            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    private suspend fun saveUser(user: UserDto) {
        withContext(Dispatchers.IO) {
            // The id is always 1. verified is true only when email is non-null.
            user.id = 1
            user.verified = user.email != null
            settings.isLoggedIn = true
            userDao.deleteUser(user.toEntity())
        }
    }
}
