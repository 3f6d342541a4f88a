/*
 * Binds rows of the address search adapter by hand: it creates a view holder in a plain
 * FrameLayout and calls onBindViewHolder, with no RecyclerView or activity. Two items cover the
 * two row kinds: one with a distance and a formatted address, one with distance "0". The second
 * test binds one holder to two items in turn, to check that a view's visibility set for one item
 * is reset for the next.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch

import android.app.Application
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem
import com.zenvinia.mytaxi.navigationFragments.data.models.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The address search list: found addresses show their distance, recent ones a clock; a tap picks the row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressAdapterTest {

    /**
     * Example: distance "2500" is shown as "2.5 km", followed by a middle dot and the formatted
     * address, so the string is read as metres and divided by 1000.
     */
    private val nearby = CandidatesItem(
        formattedAddress = "Tashkent", address = "Amir Temur 1", distance = "2500",
        addressId = 7, location = Location(69.28, 41.31)
    )
    /**
     * Distance "0" and no formatted address. The first test expects this row to hide the distance,
     * show the recent icon and centre the title.
     */
    private val recent = CandidatesItem(address = "Chilonzor 5", distance = "0", location = Location(69.2, 41.28))

    /**
     * Every position gets view type 0. The holder's view is returned for lookups.
     */
    private fun bind(adapter: AddressAdapter, position: Int): View {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, position)
        return holder.view
    }

    @Test
    fun rowsShowDistanceOrRecentIconAndTapPicksTheAddress() {
        val adapter = AddressAdapter()
        adapter.updateList(listOf(nearby, recent))
        var picked: CandidatesItem? = null
        // The listener receives the bound item itself.
        adapter.setOnClickListener { picked = it }

        val found = bind(adapter, 0)
        assertEquals("Amir Temur 1", found.findViewById<TextView>(R.id.addressTitle).text.toString())
        assertEquals("2.5 km · Tashkent", found.findViewById<TextView>(R.id.distanceToAddress).text.toString())
        assertEquals(View.GONE, found.findViewById<View>(R.id.smartDestinationIcon).visibility)

        val recentRow = bind(adapter, 1)
        assertEquals(View.GONE, recentRow.findViewById<View>(R.id.distanceToAddress).visibility)
        assertEquals(View.VISIBLE, recentRow.findViewById<View>(R.id.smartDestinationIcon).visibility)
        // With no distance line, the title holder centres its content.
        assertEquals(Gravity.CENTER, recentRow.findViewById<LinearLayout>(R.id.addressTitleHolder).gravity)

        // The click goes to the row's root view, not to a child.
        recentRow.performClick()
        assertSame(recent, picked)
    }

    @Test
    fun aReusedRowHidesTheStreetChevronForAFullAddress() {
        // An address without a house number, with a distance of 1200, shows the chevron.
        val street = CandidatesItem(address = "Amir Temur", distance = "1200", location = Location())
        val adapter = AddressAdapter()
        adapter.updateList(listOf(street, nearby))
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.view.findViewById<View>(R.id.chevron_child).visibility)

        // The same holder is bound again, so the chevron must be hidden explicitly for the full
        // address and not left visible from the first bind.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.GONE, holder.view.findViewById<View>(R.id.chevron_child).visibility)
    }
}
