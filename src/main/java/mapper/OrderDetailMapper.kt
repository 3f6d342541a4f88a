package mapper

import app.entity.OrderEntity
import com.zenvinia.mytaxi.model.order.OrderDetailDTO
import uz.mytaxi.core.model.Car
import uz.mytaxi.core.model.Driver
import uz.mytaxi.core.model.OrderDetails
import uz.mytaxi.core.model.Payment
import uz.mytaxi.core.model.Tariff

/**
 * The stored order for a server order's details: its id, both ends (coordinates_*_x is the
 * latitude, *_y the longitude), their addresses, start and finish times, promo code and cashback,
 * the tariff, the payment, the total and air-conditioner costs, and the driver with the car (as
 * the ride sheet and the rating sheet read them).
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
    it.tariff = Tariff(name = tariffName, categoryName = categoryName)
    it.payment = Payment(details.payment.alias, details.payment.title)
    it.orderDetails = OrderDetails().apply {
        setTotalCost(details.totalCost?.toString())
        setConditionCost(details.airConditioner ?: 0)
    }
    val car = car
    it.driver = driver?.let { d ->
        Driver().apply {
            setId(d.id.toLong())
            setName(d.name)
            setPhone(d.phone)
            setPicture(d.photo)
            setRegistered(d.registrationDate)
            setCar(Car().apply {
                color = car?.carColor
                type = car?.carModel
                number = car?.governmentCarNumber
            })
            setRating(d.rating.toFloat())
            setReviewsCount(d.rateCount)
        }
    }
}
