/*
 * Registers a phone number with the backend, optionally with coordinates, and returns the outcome
 * as a Result rather than throwing. register runs registerUser on the IO dispatcher. registerUser
 * cleans the number, calls the API, and saves the number to AppPreferences only on success.
 */
package uz.mytaxi.feature.auth.enter_phone.data

import app.agreement.LocationLookup
import kh.EnterPhoneNumberRepository
import network.api.RegisterApi as RegistrationApi
import app.codec.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import preferences.AppPreferences
import uz.mytaxi.core.model.Position
import uz.mytaxi.error_message.ErrorMessageManager

class RegistrationRepositoryImpl(
    private val registrationApi: RegistrationApi,
    private val errorMessageManager: ErrorMessageManager,
    private val settings: AppPreferences,
) : LocationLookup, EnterPhoneNumberRepository {

    override suspend fun register(
        phone: String,
        position: Position?
    ): Result<ResponseBody?> = withContext(Dispatchers.IO) {
        registerUser(phone, position)
    }

    private suspend fun registerUser(phone: String, position: Position?): Result<ResponseBody?> {
        return try {
            val phoneNumber = StringUtils.clean(phone)
            // The map stays empty when position is null, so no coordinates are sent; the lng field
            // goes out under the key lon.
            val params = hashMapOf<String, Double>().apply {
                position?.let {
                    put("lat", it.lat)
                    put("lon", it.lng)
                }
            }
            val apiResponse = registrationApi.registerPhone(phoneNumber, params)
            if (apiResponse.isSuccessful) {
                // The phone is stored as entered, only once the server accepted it
                settings.registerPhone = phone
                Result.success(apiResponse.body())
            } else {
                // A non-successful status becomes a failure carrying the message that
                // ErrorMessageManager builds from the error body.
                val errorMessage = errorMessageManager.handle(apiResponse.errorBody())
                Result.failure(Exception(errorMessage))
            }
        } catch (e: Throwable) {
            // Exceptions from cleaning, from the call or from the preference write also end as a
            // failure.
            Result.failure(e)
        }
    }

}
