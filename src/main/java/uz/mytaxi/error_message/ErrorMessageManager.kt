package uz.mytaxi.error_message

import app.dao.UserSessionSource
import app.entity.ErrorMessageEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONObject
import preferences.AppPreferences
import timber.log.Timber

/**
 * Turns the backend's error types into the texts stored in the error_message table, in the app's
 * language.
 */
class ErrorMessageManager(
    private val errorMessageDao: UserSessionSource,
    private val preferences: AppPreferences,
) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The debt screen's name for [getErrorMessage]. */
    fun handleError(type: String, doOnSuccess: (ErrorMessageEntity?) -> Unit) = getErrorMessage(type, doOnSuccess)

    /** The corporate request form's name for [getErrorMessage]. */
    fun show(type: String, doOnSuccess: (ErrorMessageEntity?) -> Unit) = getErrorMessage(type, doOnSuccess)

    /** The verify-phone screen's name for [getErrorMessage]. */
    fun showErrorMessage(message: String, onErrorMessageNotFound: (ErrorMessageEntity?) -> Unit) =
        getErrorMessage(message, onErrorMessageNotFound)

    /**
     * Looks the error type up among the stored messages off the main thread, then calls
     * doOnSuccess on the main thread; it gets null when none is stored. A failing lookup is only
     * logged, and doOnSuccess is not called.
     */
    fun getErrorMessage(type: String, doOnSuccess: (ErrorMessageEntity?) -> Unit) {
        scope.launch {
            val entity = try {
                withContext(Dispatchers.IO) { errorMessageDao.getSession(type) }
            } catch (e: Exception) {
                Timber.e(e)
                return@launch
            }
            doOnSuccess(entity)
        }
    }

    /**
     * The text for an error body of the form {"error":{"type":...}}: the stored message for that
     * type in the app's language, or the type itself when none is stored. A body without a type
     * counts as "service_error".
     */
    suspend fun handle(errorBody: ResponseBody?): String {
        val type = errorBody?.string()
            ?.let { runCatching { JSONObject(it).getJSONObject("error").getString("type") }.getOrNull() }
            ?: "service_error"
        val entity = try {
            errorMessageDao.getSession(type)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
        return entity?.let { textOf(it) } ?: type
    }

    private fun textOf(entity: ErrorMessageEntity): String? = when (preferences.appLanguage) {
        "ru" -> entity.messageRussian
        "en" -> entity.messageEnglish
        else -> entity.messageUzbek
    }
}
