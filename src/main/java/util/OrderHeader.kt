package util

import app.entity.OrderEntity

/** The title row of the ride's route list: the pickup (point A), else the order's pickup street. */
fun OrderEntity.headerTitle(): String? = routePoint?.pointA?.address ?: fromStreet
