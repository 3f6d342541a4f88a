/*
 * Renders two promo code models into a bare RecyclerView through PromocodeViewImpl and checks the
 * rows and the events their clicks emit. The view's event stream is collected into a list before
 * rendering, so the clicks are recorded in the order they happen.
 */
package uz.mytaxi.feature.promocode.presentation

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arkivanov.mvikotlin.rx.observer
import com.zenvinia.mytaxi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import promocodemain.Event
import promocodemain.Resource
import yq.PromocodeUiModel

/** The payment sheet's promo code list shows each code, then the add row; a tap on a code reports it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromocodeViewImplTest {

    @Test
    fun rowsShowTheCodesAndATapReportsTheCode() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val view = PromocodeViewImpl(list)
        val events = mutableListOf<Event>()
        // Subscribing before render and before any click means no event is missed.
        view.events(observer(onNext = { events += it }))
        val spring = PromocodeUiModel.Item(7, "until 8 March", "SPRING", "5 000 sum", isSelected = true)

        view.render(Resource(listOf(spring, PromocodeUiModel.AddPromocode)))
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create and bind its
        // rows. Without this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("SPRING", row.findViewById<TextView>(R.id.tvPromocodeName).text.toString())
        row.performClick()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Order matters: the code row's event, carrying the whole item, comes first, then the add
        // row's event.
        assertEquals(listOf(Event.OnPromocodeItemClick(spring), Event.OnPromocodeAddClick), events)
    }
}
