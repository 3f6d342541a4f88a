/*
 * Runs the order view model's route request against a local backend. A session is signed up, and
 * the app graph is built on it and the backend before the model is taken from Koin. getRoutes gets
 * two points, and the test then polls the model's order-details flow until it holds a Success or
 * five seconds pass. Finally it checks that the route's distance is positive.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.app.Application
import app.data.common.Resource
import backend.AppGraph
import backend.Backend
import backend.Sessions
import com.zenvinia.mytaxi.navigationFragments.data.models.GetRouteResponse
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import uz.mytaxi.core.model.Position

/** The order's points go to the route service and the route comes back as the model's route state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoutesLoaderTest {
    private val backend = Backend.start(0)

    @After
    fun stop() {
        // Koin's global context is cleared so the next test can build its graph again.
        stopKoin()
        backend.stop()
    }

    @Test
    fun theRouteThroughTheOrdersPointsBecomesTheRouteState() {
        val session = Sessions.signUp(backend, "998901234568")
        AppGraph.start(backend, session)
        val model = GlobalContext.get().get<CreateOrderViewModel>()

        model.getRoutes(arrayListOf(Point("A", Position(41.3111, 69.2797)), Point("B", Position(41.3264, 69.2353))))
        val deadline = System.currentTimeMillis() + 5000
        // Each pass runs pending main-looper work and then sleeps 20 ms, so about 250 passes fit
        // within the 5,000 ms deadline.
        while (model.orderDetailsFlow.value !is Resource.Success && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        // If the deadline passed without a Success, this cast fails, so a timeout ends the test
        // here instead of hanging.
        val route = (model.orderDetailsFlow.value as Resource.Success<Any>).data as GetRouteResponse
        assertTrue(route.data!!.distance > 0.0)
    }
}
