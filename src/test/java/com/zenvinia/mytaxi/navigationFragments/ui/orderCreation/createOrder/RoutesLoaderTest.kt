package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.app.Application
import android.content.Context
import app.data.common.Resource
import backend.Backend
import backend.Sessions
import com.zenvinia.mytaxi.application.di.appModule
import com.zenvinia.mytaxi.navigationFragments.data.models.GetRouteResponse
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import uz.mytaxi.core.database.di.Database
import uz.mytaxi.core.model.Position
import uz.mytaxi.core.network.di.CoreNetwork
import uz.mytaxi.feature.flag.di.FeatureFlag
import uz.mytaxi.shared.di.Shared

/** The order's points go to the route service and the route comes back as the model's route state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoutesLoaderTest {
    private val backend = Backend.start(0)

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theRouteThroughTheOrdersPointsBecomesTheRouteState() {
        val (clientId, token) = Sessions.signUp(backend, "998901234568")
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE).edit()
            .putString("environment_endpoint", backend.baseUrl())
            .putString("USER_ID", clientId)
            .putString("USER_TOKEN", token)
            .commit()
        startKoin {
            androidContext(context)
            modules(Shared.module, CoreNetwork.module, Database.module, FeatureFlag.module, appModule)
        }
        val model = GlobalContext.get().get<CreateOrderViewModel>()

        model.getRoutes(arrayListOf(Point("A", Position(41.3111, 69.2797)), Point("B", Position(41.3264, 69.2353))))
        val deadline = System.currentTimeMillis() + 5000
        while (model.orderDetailsFlow.value !is Resource.Success && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        val route = (model.orderDetailsFlow.value as Resource.Success<Any>).data as GetRouteResponse
        assertTrue(route.data!!.distance > 0.0)
    }
}
