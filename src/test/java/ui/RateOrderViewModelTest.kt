package ui

import android.app.Application
import android.os.Looper
import backend.AppGraph
import backend.Backend
import backend.Sessions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rating sheet's view model: the preset tips it offers come from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateOrderViewModelTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start(0)
    }

    @After
    fun stop() {
        // Koin is stopped after each test so that the next AppGraph.start can build a fresh global
        // context.
        stopKoin()
        backend.stop()
    }

    @Test
    fun presetTipsLoadFromTheServer() {
        val session = Sessions.signUp(backend, "998901112255")
        AppGraph.start(backend, session)
        val viewModel = GlobalContext.get().get<RateOrderViewModel>()

        // session[0] is the rider's id. The answer arrives asynchronously, so the loop idles the
        // main looper until selectedItems is set or 5 s of wall time have passed.
        viewModel.getTipAmounts(session[0])
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.selectedItems.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(2000, 5000, 10000), viewModel.selectedItems.value)
    }
}
