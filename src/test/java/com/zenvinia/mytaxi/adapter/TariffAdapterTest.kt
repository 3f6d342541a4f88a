/*
 * Drives TariffAdapter under Robolectric in two ways. The first test attaches it to a real
 * RecyclerView that is measured and laid out so its rows are bound. The second never makes a view
 * and watches only the selection callback. Both give the tariffs out of sort order with no earlier
 * choice, so the adapter has to reorder them and report the sort-1 row at position 0.
 */
package com.zenvinia.mytaxi.adapter

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.api.OrderDeduction
import com.zenvinia.mytaxi.api.PredictionTariffsResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uz.mytaxi.core.model.Tariff

/** The order screen's tariff row list: rows by sort order, the first one chosen when nothing was chosen before. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TariffAdapterTest {

    @Test
    fun tariffsShowInSortOrderAndTheFirstIsChosen() {
        val context = RuntimeEnvironment.getApplication()
        // The row layouts resolve theme attributes, so the app theme has to be set on the
        // application before any row is inflated.
        context.setTheme(R.style.AppTheme)
        val adapter = TariffAdapter()
        val chosen = mutableListOf<Pair<String?, Int>>()
        // Only the tariff name and position are recorded; the cost and the fourth argument are
        // ignored in this test.
        adapter.onTariffSelected = { tariff, position, _, _ -> chosen.add(tariff.name to position) }
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter

        adapter.updateTariffs(
            listOf(
                Tariff(id = 2, name = "Comfort", sort = 2, totalPrice = 12340f, eta = 4),
                Tariff(id = 1, name = "Start", sort = 1, totalPrice = 8000f),
            ),
            null
        )
        // A RecyclerView that is not attached creates no children until it is measured and laid
        // out. The fixed 1080 by 1920 size leaves room for both rows, so childCount is 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // A single entry means the initial pass selected the sort-1 row exactly once, at position
        // 0.
        assertEquals(listOf<Pair<String?, Int>>("Start" to 0), chosen)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTariffName).text.toString() }
        assertEquals(listOf("Start", "Comfort"), names)
        assertTrue(list.getChildAt(0).isSelected)
        // Only the sort-2 tariff has an eta (4). After sorting it lands in the second row, so that
        // row must show the minute string formatted with 4.
        assertEquals(context.getString(R.string.minute_format, 4), list.getChildAt(1).findViewById<TextView>(R.id.tvEta).text.toString())
    }

    @Test
    fun theFirstRowIsChosenWithItsOwnPredictedCost() {
        val adapter = TariffAdapter()
        val costs = mutableListOf<Int?>()
        adapter.onTariffSelected = { _, _, cost, _ -> costs.add(cost) }
        // The first argument pairs with the tariff id: id 2 predicts 15000 and id 1 predicts 9000.
        // Predictions are set before the tariffs, so they are already known when the first row is
        // chosen.
        adapter.setPredictions(arrayListOf(
            PredictionTariffsResult(2L, 15000, false, OrderDeduction()),
            PredictionTariffsResult(1L, 9000, false, OrderDeduction()),
        ))

        adapter.updateTariffs(
            listOf(
                Tariff(id = 2, name = "Comfort", sort = 2, totalPrice = 12340f),
                Tariff(id = 1, name = "Start", sort = 1, totalPrice = 8000f),
            ),
            null
        )

        // The reported cost is 9000. It is not the chosen tariff's totalPrice of 8000, nor 15000
        // from the first prediction in the list, so the prediction is matched to the chosen tariff
        // by id.
        assertEquals(listOf<Int?>(9000), costs)
    }
}
