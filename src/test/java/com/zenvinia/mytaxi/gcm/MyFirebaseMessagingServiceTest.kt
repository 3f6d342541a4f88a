/*
 * Each test starts its own Backend and signs a rider up on it. It then starts the app graph
 * against that backend, with or without the rider's session, and hands a token to a
 * MyFirebaseMessagingService instance that Robolectric creates. Any upload happens away from the
 * test thread, so pushTokenOf polls the backend's recorded state. Koin is stopped and the backend
 * shut down after every test.
 */
package com.zenvinia.mytaxi.gcm

import android.app.Application
import backend.AppGraph
import backend.Backend
import backend.Sessions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A new push token, as the messaging service gets it, reaches the server only once a session exists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyFirebaseMessagingServiceTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start(0)
    }

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    private fun newToken(session: Array<String>?, token: String) {
        // The graph is started before the service is created, so the service resolves its
        // collaborators against this backend and session.
        AppGraph.start(backend, session)
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken(token)
    }

    /**
     * Polls every 20 ms for up to 5 seconds and returns null if nothing arrived. The session-less
     * test expects null, so it always waits the full 5 seconds.
     */
    private fun pushTokenOf(clientId: String): String? {
        val deadline = System.currentTimeMillis() + 5000
        while (backend.state().pushToken(clientId.toLong()) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        return backend.state().pushToken(clientId.toLong())
    }

    @Test
    fun aSignedInRidersNewTokenIsUploaded() {
        // session[0] is the client id that pushTokenOf parses as a number for the backend lookup.
        val session = Sessions.signUp(backend, "998901112233")
        newToken(session, "fcm-1")
        assertEquals("fcm-1", pushTokenOf(session[0]))
    }

    @Test
    fun withoutASessionTheTokenIsOnlyKept() {
        val session = Sessions.signUp(backend, "998901112244")
        newToken(null, "fcm-2")
        // With no session the service gets no credentials, so no token may reach the server even
        // for a registered client.
        assertNull(pushTokenOf(session[0]))
    }
}
