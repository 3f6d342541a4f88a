/*
 * Checks that the orders mapper turns one response into a page: rows copied from each order, plus
 * a flag for whether another page follows.
 */
package history

import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order.OrdersDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The history list's paging rests on the mapper: rows from the response, and whether a next page exists. */
class OrdersMapperTest {

    /**
     * Builds orders that differ only in id and total cost, so the rows can be told apart by those
     * two values.
     */
    private fun order(id: Long, cost: Int) = OrdersDTO.Order(
        clientSatAt = "2021-05-01 10:00",
        finishedAt = "2021-05-01 10:30",
        from = OrdersDTO.Order.From("Amir Temur 1", 41.3, 69.2),
        id = id,
        routePoints = null,
        statusId = 4,
        tariff = OrdersDTO.Order.Tariff("start", 1.0, "icon.png", 7, "Start"),
        time = "2021-05-01 10:00",
        to = OrdersDTO.Order.To("Chilonzor 5", 41.28, 69.2),
        totalCost = cost,
        cancelReason = null
    )

    @Test
    fun mapsRowsAndTellsWhetherAnotherPageFollows() {
        val mapper = OrdersMapper()
        // With 1 and 3 as the last two arguments, the page is expected to report a next page.
        val page = mapper.toPage(OrdersDTO(listOf(order(1, 12000), order(2, 9000)), 30, 1, 3))

        assertTrue(page.hasNext)
        assertEquals(listOf(1L, 2L), page.orders.map { it.id })
        val first = page.orders[0]
        assertEquals("Amir Temur 1", first.fromAddress)
        assertEquals("Chilonzor 5", first.toAddress)
        assertEquals(12000, first.orderPrice)
        assertEquals(7, first.tariffId)
        assertEquals("icon.png", first.tariffIcon)

        // A null order list still yields a page, with no rows, and equal last two arguments, 3 and
        // 3, turn the flag off.
        val last = mapper.toPage(OrdersDTO(null, 30, 3, 3))
        assertFalse(last.hasNext)
        assertTrue(last.orders.isEmpty())
    }
}
