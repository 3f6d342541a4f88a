/*
 * Creates the server profile for the saved phone and, on success, stores the user locally;
 * failures return as Result.failure, holding the error manager's message or the caught exception.
 */
package uz.mytaxi.feature.auth.user_name.data

import remote.ProfileApi
import app.dao.UserDao
import api.comment.CommentSender
import app.codec.StringUtils
import dto.UserDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.AppPreferences
import uz.mytaxi.error_message.ErrorMessageManager

class ProfileRepositoryImpl(
    private val profileApi: ProfileApi,
    private val settings: AppPreferences,
    private val errorMessageManager: ErrorMessageManager,
    private val userDao: UserDao
) : CommentSender {

    override suspend fun sendComment(userName: String): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                val params = HashMap<String, String>()
                params["first_name"] = userName
                // The phone read from settings is normalized for the request, while the locally
                // saved user keeps the raw value.
                params["phone"] = StringUtils.normalizePhoneNumber(settings.getPhoneNumber())
                val response = profileApi.createProfile(
                    settings.clientId,
                    params
                )

                if (response.isSuccessful) {
                    val user = UserDto(
                        userName,
                        settings.getPhoneNumber()
                    )
                    saveUser(user)

                    Result.success(true)
                } else {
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
            // The local user always gets id 1 and counts as verified only when it has an email.
            user.id = 1
            user.verified = user.email != null
            // The profile flag is set before the insert, so it stays true even if insertUser
            // throws; that exception then reaches sendComment's catch.
            settings.isProfileCreated = true
            userDao.insertUser(user.toEntity())
        }
    }
}
