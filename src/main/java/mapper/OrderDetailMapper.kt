package mapper

import app.entity.OrderEntity
import com.zenvinia.mytaxi.model.order.OrderDetailDTO

/**
 * The stored order for a server order's details: its id, both ends (coordinates_*_x is the
 * latitude, *_y the longitude), their addresses, start and finish times, promo code and cashback.
 */
fun OrderDetailDTO.Order.toOrderEntity(): OrderEntity = OrderEntity().also {
    it.id = id
    it.fromLatitude = coordinatesAX
    it.fromLongitude = coordinatesAY
    it.toLatitude = coordinatesBX
    it.toLongitude = coordinatesBY
    it.fromStreet = fromAddress
    it.toStreet = toAddress
    it.orderDate = orderStartedTime
    it.finishedTime = orderFinishedTime
    it.promocode = promo?.code?.toString()
    it.promoCodeAmount = promo?.amount
    it.cashbackAmount = details.cashbackAmount
}
