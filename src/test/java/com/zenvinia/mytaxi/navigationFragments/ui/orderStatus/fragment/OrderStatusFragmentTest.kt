/*
 * Drives the live order screen under Robolectric against a local backend. Each test signs up a
 * client, starts the app graph on that backend and loads mapModule into the Koin context it opens.
 * It then hosts OrderStatusFragment in a bare AppCompatActivity with a NavController attached to
 * the content view, and feeds it an order, a pushed update or a tap. Results are read from shared
 * preferences, child fragments, the view model, the stored order, UserHolder or the
 * NavController's back stack. Work that finishes off the main thread is awaited by loops that idle
 * the main looper and sleep, with a ten-second deadline so a stuck screen fails its assertion
 * instead of hanging.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.ui.sheets.CanceledByDriverDialog
import com.zenvinia.mytaxi.activity.activeOrder.fragments.OnTheWayFragment
import com.zenvinia.mytaxi.model.order.OrderInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.common.PreferenceStorage
import app.common.UserHolder
import app.dao.UserDao
import app.entity.UserEntity
import api.service.RemoteDataSource
import kotlinx.coroutines.runBlocking
import app.entity.OrderEntity
import app.model.ride.RideStatus
import backend.AppGraph
import backend.Backend
import backend.Sessions
import com.google.gson.JsonParser
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.application.di.mapModule
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uz.mytaxi.core.model.RoutePoint
import uz.mytaxi.core.model.SinglePoint
import uz.mytaxi.feature.promocode.di.PromoCode

/** The live order screen: the air-conditioner answer for the ride, and a ride the driver cancelled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderStatusFragmentTest {

    private val backend = Backend.start(0)

    @After
    fun stop() {
        // AppGraph.start leaves a global Koin context running, and startKoin throws while one is
        // active, so it is stopped here before the next test starts its own.
        stopKoin()
        backend.stop()
    }

    /**
     * Creates an order for the client through the backend's HTTP endpoint and returns the order_id
     * from the JSON reply; an error reply makes inputStream throw, so the test fails during setup.
     */
    private fun createOrder(clientId: String): Long {
        val connection = URL(backend.baseUrl() + "v2/clients/$clientId/orders/").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("{\"tariff_id\":1}".toByteArray()) }
        return connection.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject["order_id"].asLong }
    }

    @Test
    fun aRunningRideWithAirConditioningEnablesTheOption() {
        // The sign-up result is indexed with [0] for the client id in the order path, and is
        // passed whole to AppGraph.start.
        val session = Sessions.signUp(backend, "998901114455")
        val orderId = createOrder(session[0])
        // The order already exists on the backend before the app graph and the screen start.
        AppGraph.start(backend, session)
        GlobalContext.get().loadModules(listOf(mapModule))
        // The test later reads IS_CONDITIONER_ENABLED from this instance's preferences.
        val settings = GlobalContext.get().get<PreferenceStorage>()
        // Offline for the ride's socket: the screen shows its no-connection state but still asks about the AC.
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // Navigation lookups from a view walk up the view tree, so attaching a controller to the
        // content view lets the fragment find one.
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), NavController(activity))
        val screen = OrderStatusFragment()
        // The order is set before commitNow, which runs the fragment through its lifecycle
        // synchronously, so the order is in place when the view is created.
        screen.order = OrderEntity().apply { id = orderId; status = 105 }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        // Idling runs callbacks that background work has posted to the main thread, and the short
        // sleep lets that work progress; if the flag is still false at the deadline, the assertion
        // below fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (!settings.preferences.getBoolean("IS_CONDITIONER_ENABLED", false) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(settings.preferences.getBoolean("IS_CONDITIONER_ENABLED", false))
    }

    /** Stands in for the fragment and dialog navigators: records the destination, builds no screen. */
    @Navigator.Name("fragment")
    private class Screens : Navigator<NavDestination>() {
        /**
         * A plain NavDestination is enough for the graph's fragment and dialog entries to inflate
         * without any screen classes behind them.
         */
        override fun createDestination() = NavDestination(this)
        /**
         * Returning the destination tells the controller the move happened, so it goes on the back
         * stack and becomes currentDestination.
         */
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) = destination
        override fun popBackStack() = true
    }

    @Test
    fun retryAfterTheDriverCancelledReopensTheOrderCheckWithTheOrder() {
        AppGraph.start(backend, Sessions.signUp(backend, "998901115566"))
        GlobalContext.get().loadModules(listOf(mapModule))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val navController = NavController(activity).apply {
            // One navigator serves both the "fragment" name from its annotation and the "dialog"
            // name given here; setGraph needs navigators under both names to inflate the graph's
            // destinations.
            navigatorProvider.addNavigator(Screens())
            navigatorProvider.addNavigator("dialog", Screens())
            setGraph(R.xml.main_nav_graph)
            // Moving to the order status destination first lets the actions defined from there
            // resolve when the screen navigates.
            navigate(R.id.action_createOrder_to_orderStatusFragment)
        }
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), navController)
        val orderInfo = OrderInfo(tariffId = 1L, comment = "gate 2")
        // The screen reads ORDER_ID and main_data, and the test expects main_data to reach the
        // order check as its "order" argument.
        val screen = OrderStatusFragment().apply { arguments = bundleOf("ORDER_ID" to 7L, "main_data" to orderInfo) }
        // This test expects status 101 with isDriverNotified set to bring up the
        // CanceledByDriverDialog sheet.
        screen.order = OrderEntity().apply { id = 7L; status = 101; isDriverNotified = true }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Idling lets the screen add the sheet to its child fragment manager.
        shadowOf(Looper.getMainLooper()).idle()

        // If no fragment is found under that tag, the cast fails the test at once.
        val dialog = screen.childFragmentManager.findFragmentByTag("CanceledByDriverDialog") as CanceledByDriverDialog
        // The sheet's third button is the retry action this test covers.
        dialog.binding!!.thirdButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.orderCheckFragment, navController.currentDestination!!.id)
        // The equality check compares the OrderInfo parceled into the new back stack entry with
        // the one handed in, tariff and comment included.
        assertEquals(orderInfo, navController.currentBackStackEntry!!.arguments!!.getParcelable<OrderInfo>("order"))
    }

    @Test
    fun retryStillReopensTheOrderCheckAfterARotation() {
        AppGraph.start(backend, Sessions.signUp(backend, "998901115577"))
        GlobalContext.get().loadModules(listOf(mapModule))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup()
        val navController = NavController(controller.get()).apply {
            navigatorProvider.addNavigator(Screens())
            navigatorProvider.addNavigator("dialog", Screens())
            setGraph(R.xml.main_nav_graph)
            navigate(R.id.action_createOrder_to_orderStatusFragment)
        }
        val orderInfo = OrderInfo(tariffId = 1L, comment = "gate 2")
        val screen = OrderStatusFragment().apply { arguments = bundleOf("ORDER_ID" to 8L, "main_data" to orderInfo) }
        screen.order = OrderEntity().apply { id = 8L; status = 101; isDriverNotified = true }
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The rider turns the phone while the sheet is shown.
        controller.recreate()
        // recreate builds a new activity and content view with no controller attached, so the same
        // NavController is set again before idling lets the restored screen run.
        Navigation.setViewNavController(controller.get().findViewById(android.R.id.content), navController)
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment manager restores the screen from saved state, and single() also checks that
        // no second copy was added.
        val restored = controller.get().supportFragmentManager.fragments.single() as OrderStatusFragment
        val dialog = restored.childFragmentManager.findFragmentByTag("CanceledByDriverDialog") as CanceledByDriverDialog
        // The sheet's button row must come back visible after the restore.
        assertEquals(View.VISIBLE, dialog.binding!!.buttonRow.visibility)
        dialog.binding!!.thirdButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The NavController outlived the activity, so its back stack shows where the restored
        // screen navigated.
        assertEquals(R.id.orderCheckFragment, navController.currentDestination!!.id)
    }

    @Test
    fun openingWithNoUserHeldLoadsTheStoredUser() {
        val session = Sessions.signUp(backend, "998901116677")
        val orderId = createOrder(session[0])
        AppGraph.start(backend, session)
        GlobalContext.get().loadModules(listOf(mapModule))
        runBlocking {
            // This test also stores a user row in the local database, which the screen is expected
            // to load.
            GlobalContext.get().get<UserDao>().insertUser(UserEntity(1L, "Aziza", "Karimova", "998901116677", null, null, null, null, null, null, false))
            // A running ride, so the screen's presenter has an order to poll.
            GlobalContext.get().get<RemoteDataSource>().saveOrderDatabase(OrderEntity().apply { id = orderId; status = 105; isDriverNotified = true })
        }
        // A fresh UserHolder has no user, so a non-null user after the wait can only come from the
        // screen loading the stored one.
        UserHolder.instance = UserHolder()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), NavController(activity))
        // The screen gets no order and no arguments, so it starts with only what the database
        // holds.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, OrderStatusFragment()).commitNow()

        val deadline = System.currentTimeMillis() + 10_000
        // The loop waits for the screen's load to set a user on the shared holder.
        while (UserHolder.instance.user == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Aziza", UserHolder.instance.user!!.name)
    }
    @Test
    fun aPushedInProgressStatusIsStoredAndOpensTheRideSheet() {
        val session = Sessions.signUp(backend, "998901117788")
        // An order the server does not know, so the presenter's own poll leaves it alone.
        val orderId = 424242L
        AppGraph.start(backend, session)
        // The two push tests load PromoCode.module next to mapModule.
        GlobalContext.get().loadModules(listOf(mapModule, PromoCode.module))
        val orders = GlobalContext.get().get<RemoteDataSource>()
        // A ride with one stop.
        val route = RoutePoint(SinglePoint(41.3111, 69.2797, "Amir Temur Avenue, 1"), SinglePoint(41.3264, 69.2353, "Chorsu Bazaar"),
            SinglePoint(41.3130, 69.2450, "Navoi Street, 48"), null, null)
        // The order is stored locally before the screen opens, so the status the push writes can
        // be read back at the end.
        runBlocking { orders.saveOrderDatabase(OrderEntity().apply { id = orderId; status = 105; isDriverNotified = true; routePoint = route }) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), NavController(activity))
        val screen = OrderStatusFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        // renderState is called directly, the way a pushed update would arrive, with an order
        // carrying only the id plus the new ride status.
        screen.renderState(OrderEntity().apply { id = orderId }, RideStatus().apply { status = "in-progress" })
        val deadline = System.currentTimeMillis() + 10_000
        while (screen.childFragmentManager.findFragmentByTag("onTheWay") == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle lets the sheet finish laying out its views once it has been found.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.childFragmentManager.findFragmentByTag("onTheWay") as OnTheWayFragment
        // The sheet's status field is expected to show the order id.
        assertEquals(orderId.toString(), sheet.binding!!.status.text.toString())
        // The route list: the pickup, the stop, a line, the destination.
        val rows = sheet.binding!!.items
        // Three route points give four rows, with an empty row placed before the last point.
        assertEquals(listOf("Amir Temur Avenue, 1", "Chorsu Bazaar", "", "Navoi Street, 48"),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.textViewPoint).text.toString() })
        // The push must also update the stored order, from 105 to 107.
        assertEquals(107, runBlocking { orders.getOrderFromDatabase(orderId) }.data!!.status)
    }

    @Test
    fun aPushedArrivedStatusWithNoCarShowsArrived() {
        val session = Sessions.signUp(backend, "998901117799")
        // An order the server does not know, so the presenter's own poll leaves it alone.
        val orderId = 434343L
        AppGraph.start(backend, session)
        GlobalContext.get().loadModules(listOf(mapModule, PromoCode.module))
        val orders = GlobalContext.get().get<RemoteDataSource>()
        val route = RoutePoint(SinglePoint(41.3111, 69.2797, "Amir Temur Avenue, 1"), SinglePoint(41.3264, 69.2353, "Chorsu Bazaar"),
            null, null, null)
        runBlocking { orders.saveOrderDatabase(OrderEntity().apply { id = orderId; status = 105; isDriverNotified = true; routePoint = route }) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), NavController(activity))
        val screen = OrderStatusFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        // The driver has arrived; the update carries no car.
        screen.renderState(OrderEntity().apply { id = orderId }, RideStatus().apply { status = "arrived" })
        // statusText is looked up once, and its text is read after the wait.
        val statusText = screen.requireView().findViewById<TextView>(R.id.statusText)
        val arrived = activity.getString(R.string.arrived)
        val deadline = System.currentTimeMillis() + 10_000
        // The loop waits for the view model to publish the order, which the last assertion reads.
        while (screen.orderViewModel.orderLiveData.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(arrived, statusText.text.toString())
        // The screen got through the whole update: the ride sheet is handed the arrived order.
        assertEquals(106, screen.orderViewModel.orderLiveData.value?.status)
    }
}
