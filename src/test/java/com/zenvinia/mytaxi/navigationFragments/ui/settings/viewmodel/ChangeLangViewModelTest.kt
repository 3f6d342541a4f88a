/*
 * Wires the real chain from ChangeLangViewModel through ChangeLangRepositoryImpl to a Retrofit
 * ApiService aimed at a local Backend, so each request really crosses HTTP. Each result is awaited
 * by collecting the view model's state until it yields the expected value.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings.viewmodel

import android.app.Application
import backend.Backend
import backend.Sessions
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zenvinia.mytaxi.navigationFragments.ui.settings.repository.ChangeLangRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.ApiService
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The language change reports false once the server took it and true when it was refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeLangViewModelTest {

    private val backend = Backend.start(0)

    @After
    fun stop() = backend.stop()

    @Test
    fun aTakenChangeGivesFalseAndARefusedOneTrue() {
        // The first value signUp returns is used as the client id.
        val clientId = Sessions.signUp(backend, "+998901010101")[0]
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory()).build()
        val viewModel = ChangeLangViewModel(ChangeLangRepositoryImpl(retrofit.create(ApiService::class.java)))

        viewModel.onLangChange(clientId)
        // first returns as soon as state yields false. withTimeout fails the test after 10 000 ms
        // instead of letting it hang.
        assertFalse(runBlocking { withTimeout(10_000) { viewModel.state.first { !it } } })

        // This id was never signed up, so the backend refuses the change.
        viewModel.onLangChange("999999")
        assertTrue(runBlocking { withTimeout(10_000) { viewModel.state.first { it } } })
    }
}
