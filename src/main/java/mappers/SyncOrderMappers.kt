package mappers

import app.entity.OrderEntity
import com.zenvinia.mytaxi.model.OrderStatus
import com.zenvinia.mytaxi.model.order.SyncOrder

/**
 * The server's active order as the stored order: id, both ends with their streets, the route points
 * (stops and destination), the status code (from the server's word, as model.OrderStatus reads it),
 * the start and finish times.
 */
fun SyncOrder.toSyncedOrderModel(): OrderEntity = OrderEntity().also {
    it.id = id ?: 0L
    it.fromLatitude = fromLatitude
    it.fromLongitude = fromLongitude
    it.fromStreet = fromStreet
    it.toLatitude = toLatitude
    it.toLongitude = toLongitude
    it.toStreet = toStreet
    it.routePoint = routePoints
    it.status = OrderStatus.getStatus(status)
    it.orderDate = startTime
    it.finishedTime = finishedTime
}
