/*
 * Checks how ErrorMessageManager turns an HTTP error body into text. It reads error.type from the
 * JSON, looks up a stored entity for that type through UserSessionSource and picks the text for
 * the app language held in AppPreferences. Changing the language between two calls changes the
 * result, so the language is read on each call rather than fixed when the manager is built.
 */
package uz.mytaxi.error_message

import android.app.Application
import android.content.Context
import app.dao.UserSessionSource
import app.entity.ErrorMessageEntity
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.AppPreferences
import uz.mytaxi.core.util.SharedPreferenceHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMessageManagerTest {

    /**
     * Lookups are served from a map keyed by entity type, and saves and clears do nothing.
     * getSession gives null for any type not passed in, and with duplicate types the last entity
     * wins, as associateBy keeps the last.
     */
    private class Messages(vararg entities: ErrorMessageEntity) : UserSessionSource {
        private val byType = entities.associateBy { it.type }
        override suspend fun clearSession() {}
        override suspend fun getSession(str: String): ErrorMessageEntity? = byType[str]
        override suspend fun saveSession(errorMessageEntity: ErrorMessageEntity) {}
    }

    /**
     * Each call builds a new body; a response body can be read only once, so one body cannot serve
     * two handle calls.
     */
    private fun body(json: String) = json.toResponseBody("application/json".toMediaType())

    @Test
    fun anErrorBodyReadsAsTheStoredTextInTheAppLanguageOrAsItsType() = runBlocking {
        // Backed by a named SharedPreferences file of the Robolectric application, so the language
        // written below is the one the manager sees.
        val preferences = AppPreferences(
            SharedPreferenceHelper(
                RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
            )
        )
        preferences.appLanguage = "ru"
        val manager = ErrorMessageManager(
            Messages(ErrorMessageEntity(1, "invalid_code", "Wrong code", "Неверный код", "Kod noto‘g‘ri")),
            preferences,
        )

        // With ru the entity's fourth argument is returned, and with uz, below, its fifth.
        assertEquals("Неверный код", manager.handle(body("""{"error":{"type":"invalid_code"}}""")))
        preferences.appLanguage = "uz"
        assertEquals("Kod noto‘g‘ri", manager.handle(body("""{"error":{"type":"invalid_code"}}""")))
        // No text is stored for this type, and a body without a type counts as service_error.
        assertEquals("card_blocked", manager.handle(body("""{"error":{"type":"card_blocked"}}""")))
        assertEquals("service_error", manager.handle(body("<html>")))
    }
}
