/*
 * Checks a promo code the user enters and publishes each stage of that check as a PromoResult in
 * promoState for the screen to observe. A code the repository already has fails at once. Otherwise
 * the code is loaded from the network, and a missing host or connection becomes a no-network
 * error. On success clearPromoCodes runs before the response is saved; on failure the body's
 * error.type is looked up and turned into a message in the user's language.
 */
package uz.mytaxi.feature.promocode.viewmodel

import errors.ApiErrorMapper.getErrorMessage as mapMessage
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import promocodedata.PromoCodeApi
import preferences.UserPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.java.KoinJavaComponent.inject
import uz.mytaxi.core.util.exception.NoInternetException
import uz.mytaxi.feature.promocode.PromoCodeAlreadyExists
import yq.PromoResult
import yq.PromoResult.Activating
import yq.PromoResult.Error
import yq.PromoResult.Loading
import java.net.UnknownHostException

class AddPromoCodeViewModel(val userSettings: UserPreferences) : ViewModel() {

    private val promoRepository: PromoCodeApi by inject(PromoCodeApi::class.java)
    /**
     * Null until the first verifyPromocode call; each call then moves it to Loading and ends at
     * Activating or Error.
     */
    val promoState = MutableStateFlow<PromoResult?>(null)

    fun verifyPromocode(code: String) {
        viewModelScope.launch {
            promoState.value = Loading
            // check whether the promocode already exists
            if (promoRepository.hasPromoCode(code)) {
                promoState.value = Error(PromoCodeAlreadyExists())
                return@launch
            }
            val response = try {
                promoRepository.loadPromoCode(userSettings, code)
            } catch (e: UnknownHostException) {
                showNoNetworkError()
                return@launch
            } catch (e: NoInternetException) {
                showNoNetworkError()
                return@launch
            }
            if (response.isSuccessful) {
                promoState.value = Activating
                viewModelScope.launch(Dispatchers.IO) { promoRepository.clearPromoCodes() }
                    .invokeOnCompletion {
                        // invokeOnCompletion fires once the clear job ends, even on failure or
                        // cancellation, so the save always starts after clearPromoCodes.
                        viewModelScope.launch(Dispatchers.IO) {
                            promoRepository.savePromoCodeFromNetwork(response, code)
                        }
                    }
            } else {
                val errorReaderType = response.errorBody?.string()
                // A null or non-JSON body becomes an empty object, so optJSONObject("error")
                // yields null and the chained call throws into the catch below.
                runCatching { JSONObject(errorReaderType.toString()) }.getOrDefault(JSONObject()).apply {
                    try {
                        val type = optJSONObject("error").optString("type")
                        promoRepository.getErrorByType(type) {
                            // A null result from getErrorByType falls back to "Service Error".
                            val error = it?.let { error -> mapMessage(
                                error,
                                userSettings.language
                            ) } ?: "Service Error"
                            promoState.value = Error(Exception(error))
                        }
                    } catch (e: Exception) {
                        promoState.value = Error(Exception("Error while loading"))
                    }
                }
            }
        }
    }

    private fun showNoNetworkError() {
        promoState.value =
            Error(UnknownHostException("No network connection"))
    }

}
