package com.zenvinia.mytaxi.util

import org.junit.After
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
        stopKoin()
    }

    @Test
    fun managersGetTheGraphsSingleHttpClient() {
        val app = RuntimeEnvironment.getApplication()
        val first = ConnectionManager(app, "en")
        val second = ConnectionManager(app, "uz")
        assertNotNull(first.client)
        assertSame(first.client, second.client)
    }
}
