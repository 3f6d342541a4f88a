/*
 * Sends the language change through ApiService and returns true when the response is unsuccessful
 * or the call throws, false when it succeeds.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings.repository

import app.auth.api.ValidationApi
import network.ApiService

class ChangeLangRepositoryImpl(
    private val service: ApiService
) : ValidationApi {
    override suspend fun changeLang(lang: String): Boolean {
        return try {
            val response = service.changeLang(lang).await()
            !response.isSuccessful
        } catch (e: Exception) {
            true
        }
    }
}
