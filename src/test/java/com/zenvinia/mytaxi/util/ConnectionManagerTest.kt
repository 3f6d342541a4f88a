/*
 * Builds ConnectionManager objects on the Robolectric application and checks two things. First,
 * two instances share the same client object. Second, a request to a path the backend lacks
 * reaches the ConnectionListener's onError as a ServerErrorException carrying the HTTP status.
 */
package com.zenvinia.mytaxi.util

import backend.Backend
import com.gartavan.net.ConnectionListener
import com.gartavan.net.exception.ServerErrorException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Dagger-1 side of App: a ConnectionManager injects itself through App's one TaxiModule graph. */
@RunWith(RobolectricTestRunner::class)
class ConnectionManagerTest {
    @After
    fun stop() {
        // Stopped after each test so that no Koin context outlives it.
        stopKoin()
    }

    @Test
    fun managersGetTheGraphsSingleHttpClient() {
        val app = RuntimeEnvironment.getApplication()
        val first = ConnectionManager(app, "en")
        val second = ConnectionManager(app, "uz")
        assertNotNull(first.client)
        // assertSame checks identity, so two managers built with different language codes must
        // hold one and the same client.
        assertSame(first.client, second.client)
    }

    @Test
    fun anErrorStatusReachesTheListener() {
        val backend = Backend.start(0)
        // A one-slot blocking queue hands the error from the callback thread to the test thread.
        // poll waits up to ten seconds and returns null on timeout, which then fails at the cast.
        val failed = java.util.concurrent.ArrayBlockingQueue<Exception>(1)
        ConnectionManager(RuntimeEnvironment.getApplication(), "en").load(backend.baseUrl() + "no/such/endpoint", null,
            object : ConnectionListener {
                override fun onLoad(response: String, cached: Boolean) = Unit
                override fun onError(e: Exception) { failed.add(e) }
            })
        val error = failed.poll(10, java.util.concurrent.TimeUnit.SECONDS)
        backend.stop()
        assertEquals(404, (error as ServerErrorException).statusCode)
    }
}
