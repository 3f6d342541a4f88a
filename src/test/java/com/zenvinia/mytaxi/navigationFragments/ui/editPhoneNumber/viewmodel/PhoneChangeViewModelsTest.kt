/*
 * Runs the two phone-change view models over real Retrofit APIs against a local Backend, sharing
 * one signed-up client. The edit view model asks for a code for the new number. The verify view
 * model then sends a wrong code, and after that the code the backend recorded. Each exposes a
 * StateFlow of Resource. settled polls it until it leaves LOADING; it only sleeps between checks
 * and never runs the main looper.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.viewmodel

import android.app.Application
import api.phone.PhoneUpdateApi
import api.phone.PhoneUpdateVerifyApi
import app.dao.UserDao
import backend.Backend
import backend.Sessions
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.repository.EditPhoneNumberRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.repository.UpdateVerifyCodeRepositoryImpl
import com.zenvinia.mytaxi.util.Status
import common.Resource
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import response.UpdatePhoneNumberResponse
import response.UpdateVerifyCodeResponse

/** Changing the phone number: the new number is sent for a code, a wrong code comes back as the server's error type, the right one is taken. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneChangeViewModelsTest {

    /**
     * Started with the test instance; stop() shuts it down after each test.
     */
    private val backend = Backend.start(0)

    @After
    fun stop() = backend.stop()

    /**
     * Gson for bodies and the coroutine adapter for Deferred-returning methods; both phone APIs
     * are created from this one instance.
     */
    private val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(CoroutineCallAdapterFactory()).build()

    /**
     * Checks every 10 ms for up to 10 s. A state still LOADING at the deadline is returned as it
     * is, and the status assertion then fails.
     */
    private fun settled(state: MutableStateFlow<Resource<Any?>>): Resource<Any?> {
        val deadline = System.currentTimeMillis() + 10_000
        while (state.value.status == Status.LOADING && System.currentTimeMillis() < deadline) Thread.sleep(10)
        return state.value
    }

    @Test
    fun theNewNumberIsSentForACodeAndOnlyTheRightCodeIsTaken() {
        // The client id is the first entry signUp returns.
        val clientId = Sessions.signUp(backend, "+998901234567")[0]
        val edit = EditPhoneNumberViewModel(EditPhoneNumberRepositoryImpl(retrofit.create(PhoneUpdateApi::class.java)))

        edit.updateUserPhoneNumber(clientId, "+998907654321")
        val sent = settled(edit.uiState)
        assertEquals(Status.SUCCESS, sent.status)
        // The response keeps the call's log; its code matches the HTTP status, 200 here and 400
        // for the wrong code below.
        assertEquals(200, (sent.data as UpdatePhoneNumberResponse).log.code)

        // A UserDao whose methods all return null, filling the repository's DAO slot.
        val noDao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserDao::class.java)) { _, _, _ -> null } as UserDao
        val verify = UpdateVerifyCodeViewModel(UpdateVerifyCodeRepositoryImpl(retrofit.create(PhoneUpdateVerifyApi::class.java), noDao))
        verify.verifyCode(clientId, "+998907654321", "not-a-code")
        val refused = settled(verify.uiState)
        assertEquals(Status.ERROR, refused.status)
        // On a wrong code, message carries the server's error type, not readable text.
        assertEquals("invalid_code", refused.message)
        // Even on error the body is parsed, so data holds the response and its log.
        assertEquals(400, (refused.data as UpdateVerifyCodeResponse).log.code)

        // The right code is read from the backend's state under phone:<clientId>; !! fails the
        // test if the first step recorded none.
        verify.verifyCode(clientId, "+998907654321", backend.state().codes["phone:$clientId"]!!)
        assertEquals(Status.SUCCESS, settled(verify.uiState).status)
    }
}
