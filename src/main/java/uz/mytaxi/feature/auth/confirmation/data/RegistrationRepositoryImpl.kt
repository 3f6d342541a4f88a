/*
 * Registers the stored phone number with the backend on the IO dispatcher, attaching the given
 * position as coordinates. sendPosition switches threads and delegates to registerUser, which
 * calls the API and maps a non-successful response to a failure carrying the error manager's
 * message; thrown exceptions also come back as failures.
 */
package uz.mytaxi.feature.auth.confirmation.data

import app.codec.StringUtils
import network.api.RegisterApi
import preferences.AppPreferences
import repository3.PositionService
import okhttp3.ResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.mytaxi.core.model.Position
import uz.mytaxi.error_message.ErrorMessageManager

class RegistrationRepositoryImpl(
    private val registrationApi: RegisterApi,
    private val errorMessageManager: ErrorMessageManager,
    private val settings: AppPreferences,
) : PositionService {
    override suspend fun sendPosition(position: Position?): Result<ResponseBody?> {
        return withContext(Dispatchers.IO) {
            registerUser(position)
        }
    }

    private suspend fun registerUser(position: Position?): Result<ResponseBody?> = runCatching {
        val phoneNumber = StringUtils.clean(settings.getPhoneNumber())
        val address = HashMap<String, Double>()
        // A null position leaves the map empty, so the request is still sent, just without
        // coordinates.
        if (position != null) {
            address["lat"] = position.lat
            // The request key is "lon" but its value comes from the lng property.
            address["lon"] = position.lng
        }
        val res = registrationApi.registerPhone(phoneNumber, address)
        if (res.isSuccessful) {
            // The body can be null even when the response is successful, hence the nullable result
            // type.
            return Result.success(res.body())
        } else {
            val errorMessage = errorMessageManager.handle(res.errorBody())
            return Result.failure(Exception(errorMessage))
        }
    }.onFailure { return Result.failure(it) }
}
