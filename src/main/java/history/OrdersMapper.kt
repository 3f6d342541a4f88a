package history

import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order.OrderHistory
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order.OrdersDTO

/**
 * Turns a page of the order history response into history rows. The status and the date's
 * visibility are left for the data source to fill.
 */
class OrdersMapper {

    fun toPage(dto: OrdersDTO): OrdersPage = OrdersPage(
        orders = dto.orders.orEmpty().map(::toOrderHistory),
        hasNext = dto.page < dto.totalPages
    )

    fun toOrderHistory(order: OrdersDTO.Order): OrderHistory = OrderHistory(
        order.id,
        order.from.address,
        order.to.address,
        order.time,
        order.totalCost,
        order.tariff.id,
        order.tariff.icon,
        order.cancelReason,
        "",
        false
    )
}

/** One loaded page: its rows and whether a later page exists. */
data class OrdersPage(val orders: List<OrderHistory>, val hasNext: Boolean)
