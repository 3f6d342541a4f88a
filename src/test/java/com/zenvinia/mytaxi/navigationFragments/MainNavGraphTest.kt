/*
 * Inflates the main navigation graph with a NavController wired to fragment and dialog navigators
 * inside a plain FragmentActivity. It then follows each menu action from the order screen. For
 * every action it finds the target node, descends into a nested graph's start destination, and
 * checks the fragment class name by suffix, so package prefixes do not matter. The graph is only
 * inflated and inspected; nothing is navigated.
 */
package com.zenvinia.mytaxi.navigationFragments

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.zenvinia.mytaxi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main screen's menu opens each section through the graph's actions from the order screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainNavGraphTest {

    @Test
    fun menuActionsLeadFromTheOrderScreenToTheirSections() {
        // setup takes the activity through create, start and resume, so its fragment manager is
        // ready for the navigators.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = NavController(activity)
        // Inflation needs a navigator for every destination type in the XML. NavController already
        // supplies the graph and activity navigators, so fragment and dialog destinations need
        // these two.
        controller.navigatorProvider.addNavigator(
            FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content)
        )
        controller.navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        val graph = controller.navInflater.inflate(R.xml.main_nav_graph)

        // The order screen must be the graph's start destination.
        assertEquals(R.id.createOrder, graph.startDestination)
        val createOrder = graph.findNode(R.id.createOrder)!!
        val sections = mapOf(
            R.id.action_createOrder_to_profileFragment to "navigationFragments.ui.profile.ProfileFragment",
            R.id.action_createOrder_to_ordersHistoryFragment to "navigationFragments.ui.ordersHistory.ui.orders.OrdersHistoryFragment",
            R.id.action_createOrder_to_favoritesFragment to "navigationFragments.ui.favorites.fragment.FavoritesFragment",
            R.id.action_createOrder_to_settingsFragmentNew to "navigationFragments.ui.settings.fragment.SettingsFragment",
            R.id.action_createOrder_to_paymentTypeFragment to "payment_type.PaymentTypeFragment",
            R.id.action_createOrder_to_corporateMainFragment to "corporate.ui.main.CorporateMainFragment",
            R.id.action_createOrder_to_promocode_graph to "feature.promocode.ui.PromocodeFragment",
            R.id.action_createOrder_to_customer_care_nav_graph to "customer_care.ui.HelpFragment",
            R.id.action_createOrder_to_notificationsGraph to "presentation.fragment.NotificationsFragment",
        )
        for ((action, fragment) in sections) {
            // getAction throws via !! if the order screen lacks the action. The target id is then
            // looked up from the top-level graph.
            var destination = graph.findNode(createOrder.getAction(action)!!.destinationId)!!
            // A nested graph opens at its start destination.
            if (destination is NavGraph) destination = destination.findNode(destination.startDestination)!!
            // A destination that is not a fragment fails the cast. The assertion message names the
            // expected fragment suffix.
            assertTrue(fragment, (destination as FragmentNavigator.Destination).className.endsWith(fragment))
        }
    }
}
