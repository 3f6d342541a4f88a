package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.app.Application
import app.data.common.Resource
import backend.AppGraph
import backend.Backend
import backend.Sessions
import com.zenvinia.mytaxi.model.SmartDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import uz.mytaxi.core.model.Position

/** The order screen's model, as the app's Koin graph builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateOrderViewModelTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        stopKoin() // a test class before this one may leave its graph running
        backend = Backend.start(0)
    }

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun suggestedDestinationsFromTheServerBecomeTheModelsState() {
        val session = Sessions.signUp(backend, "998901234567")
        val clientId = session[0]
        AppGraph.start(backend, session)
        val model = GlobalContext.get().get<CreateOrderViewModel>()

        model.loadSmartDestinations(clientId, Position(41.311, 69.279))
        val deadline = System.currentTimeMillis() + 5000
        while (model.smartDestinationsState.value !is Resource.Success && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        val state = model.smartDestinationsState.value
        @Suppress("UNCHECKED_CAST")
        val destinations = (state as Resource.Success<Any?>).data as List<SmartDestination>
        // A new rider has no bookmarks, so the server suggests its first three places.
        assertEquals(3, destinations.size)
    }

    @Test
    fun theRidersPaymentTypesFromTheServerBecomeTheModelsPayments() {
        AppGraph.start(backend, Sessions.signUp(backend, "998901234569"))
        val model = GlobalContext.get().get<CreateOrderViewModel>()
        model.refreshPayments()
        val deadline = System.currentTimeMillis() + 5000
        while (model.paymentsLiveData.value == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        val payments = (model.paymentsLiveData.value as Resource.Success).data
        // A new rider without cards has cash and Payme, cash being the default, and the company account to join.
        assertEquals(listOf("cash", "payme", "corporate_account"), payments.map { it.alias })
    }
}
