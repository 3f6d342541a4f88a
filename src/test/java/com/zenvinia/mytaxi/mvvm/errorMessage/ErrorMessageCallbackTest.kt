/*
 * Feeds ErrorMessageCallback a successful JSON response directly, with no network. It captures
 * what ErrorMessageViewModel saves through a repository that records its arguments. Of the two
 * JSON keys, only the one with uz, en and ru texts is expected to be saved, so the saved list must
 * hold exactly one entity with its fields mapped from that entry.
 */
package com.zenvinia.mytaxi.mvvm.errorMessage

import android.os.Looper
import app.entity.ErrorMessageEntity
import errormessages.ErrorMessageRepository
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorMessageCallbackTest {

    @Test
    fun storesEachErrorTextThatHasAllLanguagesAndSkipsTheRest() {
        val saved = ArrayList<ErrorMessageEntity>()
        val repository = object : ErrorMessageRepository {
            override suspend fun save(errorMessage: ErrorMessageEntity) {
                saved.add(errorMessage)
            }
            override suspend fun deleteAllErrorMessage() {}
        }
        // The service exists only to produce a Call object for onResponse's first parameter.
        val api = retrofit2.Retrofit.Builder().baseUrl("http://127.0.0.1/").build()
            .create(api2.ClientService::class.java)
        val viewModel = ErrorMessageViewModel(repository, api)
        // trimMargin strips the leading whitespace and the | marker from the second line, leaving
        // one JSON object with two keys.
        val body = """{"card_expired":{"uz":"Karta muddati o'tgan","en":"Card expired","ru":"Срок карты истёк"},
            |"no_ru":{"uz":"a","en":"b"}}""".trimMargin().toResponseBody()

        ErrorMessageCallback("uz", viewModel).onResponse(api.updateClientLang("1"), Response.success(body))
        // Drains the main looper so any save posted there runs before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, saved.size)
        assertEquals("card_expired", saved[0].type)
        assertEquals("Card expired", saved[0].messageEnglish)
        // The JSON key becomes the type, en becomes messageEnglish and uz becomes messageUzbek.
        assertEquals("Karta muddati o'tgan", saved[0].messageUzbek)
    }
}
