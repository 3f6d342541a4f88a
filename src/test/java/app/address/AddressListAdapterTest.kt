/*
 * Drives AddressListAdapter inside a laid-out RecyclerView under Robolectric. It covers the row
 * text for regular and recent addresses and what a tap hands to the select listener. It also
 * covers expand and collapse taps on a street row after the items change, and removal runs that
 * must lie inside the list.
 */
package app.address

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem
import com.zenvinia.mytaxi.navigationFragments.data.models.Location
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddressListAdapterTest {

    /**
     * The padded strings check that the row trims its title and place; the third argument, 1250,
     * is what shows as 1.3 km.
     */
    private val home = Address.AddressRegular(
        " Amir Temur 1, Tashkent ", " Amir Temur 1 ", "1250", 7, null, Location(69.2, 41.3), "uz", 3, true, "home"
    )
    private val recent = Address.AddressRecently(
        "Chilonzor, Tashkent", "Bunyodkor 12", "300", 8, null, Location(69.1, 41.2), "uz", 4, false, null
    )

    private fun showList(adapter: AddressListAdapter): RecyclerView {
        val context = RuntimeEnvironment.getApplication()
        // An AppCompat theme is set on the application context before the rows are inflated from
        // it.
        context.setTheme(R.style.Theme_AppCompat_Light)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        val parent = FrameLayout(context)
        parent.addView(list)
        // The list sits in a parent measured at an exact 1080 by 1920, so its rows are created and
        // bound.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun theRowsShowTheAddressWithItsDistanceAndATapHandsOverThatResult() {
        val adapter = AddressListAdapter()
        var picked: CandidatesItem? = null
        adapter.setOnSelectListener { picked = it }
        adapter.setItems(listOf(home, recent))

        val list = showList(adapter)

        val first = list.getChildAt(0)
        assertEquals("Amir Temur 1", first.findViewById<TextView>(R.id.addressTitle).text.toString())
        // 1250 becomes 1.3 km, joined by a middle dot to the trimmed first field.
        assertEquals("1.3 km · Amir Temur 1, Tashkent",
            first.findViewById<TextView>(R.id.distanceToAddress).text.toString())
        // a recently used address shows where it is instead of how far
        assertEquals("Chilonzor, Tashkent",
            list.getChildAt(1).findViewById<TextView>(R.id.distanceToAddress).text.toString())

        first.performClick()
        // The tap hands over the row's address id, alias and location; Location's second argument
        // comes back as lat.
        assertEquals(7, picked?.addressId)
        assertEquals("home", picked?.alias)
        assertEquals(41.3, picked?.location?.lat)
    }

    @Test
    fun aStreetTappedAfterNewResultsExpandsAndASecondTapCollapsesIt() {
        val adapter = AddressListAdapter()
        val taps = ArrayList<Boolean>()
        adapter.setOnItemCheckedListener { _, expand, _ -> taps.add(expand) }
        adapter.setItems(listOf(Address.AddressParent(
            "Tashkent", "Navoi", "500", null, null, Location(69.2, 41.3), "uz", 11, false, null, 0)))
        val list = showList(adapter)
        // The first tap expands the Navoi row.
        list.getChildAt(0).performClick()

        // new search results: another street, shown in the same row
        adapter.setItems(listOf(Address.AddressParent(
            "Tashkent", "Bobur", "700", null, null, Location(69.3, 41.3), "uz", 12, false, null, 0)))
        // Measured and laid out again so the row rebinds to Bobur before the next taps.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        list.getChildAt(0).performClick()

        // The first tap on Bobur expands the row again instead of collapsing it, so the expansion
        // from Navoi does not carry over; the second tap collapses it.
        assertEquals(listOf(true, true, false), taps)
    }

    @Test
    fun childrenAreRemovedOnlyWhenTheWholeRunLiesInTheList() {
        val adapter = AddressListAdapter()
        adapter.setItems(listOf(home, recent))

        // Starting at index 1, a run of two would pass the end of the list, so nothing is removed.
        adapter.removeItems(1, arrayListOf(home, recent))
        assertEquals(2, adapter.itemCount)

        adapter.insertItems(0, arrayListOf(recent, recent))
        assertEquals(4, adapter.itemCount)
        // Inserting two entries at 0 makes four, and removing that run from 0 brings the count
        // back to two.
        adapter.removeItems(0, arrayListOf(recent, recent))
        assertEquals(2, adapter.itemCount)
    }
}
