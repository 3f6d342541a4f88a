/*
 * Robolectric tests for PayUserDebtCallback. They build a PayDebtViewModel by hand and hand the
 * callback ready-made Retrofit responses. viewModel starts Koin with user preferences set to ru.
 * It also gives the error-message manager an in-memory session source that returns the given
 * entity only for its own type. refuse then waits until messageLiveData is filled. The cases are:
 * a stored translation, the server's message when nothing is stored, a refusal inside a 200 reply,
 * and an HTML gateway page that ends in failureLiveData. Koin is stopped after each test because
 * viewModel starts it again.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.debt

import android.app.Application
import android.os.Looper
import api.repository.DataSource
import api2.ClientService
import app.common.PreferenceStorage
import app.dao.UserSessionSource
import app.debt.PayDebtViewModel
import app.entity.ErrorMessageEntity
import com.google.gson.Gson
import com.zenvinia.mytaxi.activity.payDebt.PayDebtResponse
import java.lang.reflect.Proxy
import logger.LoggerApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.AppPreferences
import preferences.UserPreferences
import retrofit2.Call
import retrofit2.Response
import uz.mytaxi.core.util.SharedPreferenceHelper
import uz.mytaxi.error_message.ErrorMessageManager
import uz.mytaxi.logger.api.LoggerCollector
import uz.mytaxi.logger.manager.LogManager

/** A refused debt payment: the stored text for its error type in the rider's language, else the server's own message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayUserDebtCallbackTest {

    /**
     * The Robolectric application; its shared preferences back every preferences helper built
     * below.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One preferences file, shared by PreferenceStorage, UserPreferences and AppPreferences alike.
     */
    private val prefs = context.getSharedPreferences("test", 0)

    @After
    fun tearDown() = stopKoin()

    /**
     * Creates a dynamic proxy of interface T whose every method returns null. It fills constructor
     * slots whose answers these tests do not assert on. A method with a primitive return type
     * would throw instead.
     */
    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * stored is the only entity the error lookup can find; null means nothing is stored.
     */
    private fun viewModel(stored: ErrorMessageEntity?): PayDebtViewModel {
        // Koin holds a UserPreferences with language ru; the first test's expectation of the
        // Russian text depends on it.
        startKoin { modules(module { single { UserPreferences(SharedPreferenceHelper(prefs)).apply { language = "ru" } } }) }
        val sessions = object : UserSessionSource {
            override suspend fun clearSession() = Unit
            // Answers only for the exact type asked for; an entity of any other type counts as
            // nothing stored.
            override suspend fun getSession(str: String): ErrorMessageEntity? = stored?.takeIf { it.type == str }
            override suspend fun saveSession(errorMessageEntity: ErrorMessageEntity) = Unit
        }
        // The client service and logger API are null-returning proxies; the rest of each
        // dependency is built for real over the test preferences.
        return PayDebtViewModel(
            DataSource(PreferenceStorage(prefs), nothing<ClientService>()),
            LogManager(context, nothing<LoggerApi>(), LoggerCollector(context)),
            ErrorMessageManager(sessions, AppPreferences(SharedPreferenceHelper(prefs))),
        )
    }

    /**
     * A refusal body with an error type and a message; both tests without a stored text expect
     * this message word for word.
     */
    private val refusal = """{"error":{"type":"CARD_BLOCKED","message":"Card is blocked"}}"""

    /**
     * By default the refusal arrives as a 400 error body; a test can pass a successful response
     * instead.
     */
    private fun refuse(
        stored: ErrorMessageEntity?,
        response: Response<PayDebtResponse> = Response.error(400, refusal.toResponseBody("application/json".toMediaType())),
    ): String? {
        val viewModel = viewModel(stored)
        // Hands the response straight to the callback, with no real request behind it.
        PayUserDebtCallback(viewModel).onResponse(nothing<Call<PayDebtResponse>>(), response)
        // Polls for up to 5 s, draining the main looper on each round, because the error lookup
        // goes through suspend calls and can finish after onResponse returns. On timeout the value
        // is still null and the assertion fails.
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.messageLiveData.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.messageLiveData.value
    }

    @Test
    fun aStoredErrorTextIsShownInTheRidersLanguage() {
        // With language ru, the expected result is the Russian text among the entity's
        // translations.
        val stored = ErrorMessageEntity(1L, "card_blocked", "Card blocked", "Карта заблокирована", "Karta bloklangan")
        assertEquals("Карта заблокирована", refuse(stored))
    }

    @Test
    fun withoutAStoredTextTheServersMessageIsShown() {
        // Nothing is stored, so the result falls back to the message in the error body.
        assertEquals("Card is blocked", refuse(null))
    }

    @Test
    fun aRefusalInASuccessfulReplyIsShownToo() {
        // The same JSON, parsed as a PayDebtResponse and delivered as HTTP 200; the error field
        // alone must still count as a refusal.
        assertEquals("Card is blocked", refuse(null, Response.success(Gson().fromJson(refusal, PayDebtResponse::class.java))))
    }

    @Test
    fun aGatewayErrorPageEndsAsAFailureInsteadOfACrash() {
        val viewModel = viewModel(null)
        // A body that is not JSON, so the callback cannot read an error object from it.
        val page = "<html><body>502 Bad Gateway</body></html>".toResponseBody("text/html".toMediaType())
        PayUserDebtCallback(viewModel).onResponse(nothing<Call<PayDebtResponse>>(), Response.error(502, page))
        // Only one drain of the main looper here, with no polling loop as in refuse.
        shadowOf(Looper.getMainLooper()).idle()
        // The failure is reported and loading is switched off, so the screen is not left waiting.
        assertNotNull(viewModel.failureLiveData.value)
        assertEquals(false, viewModel.isLoading.value)
    }
}
