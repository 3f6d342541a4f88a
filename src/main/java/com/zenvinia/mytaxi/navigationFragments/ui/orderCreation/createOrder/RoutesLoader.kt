/*
 * Asks the repository for a route through the given points. It sets order details to loading
 * first, then collects the route flow into RoutesCollector.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import app.data.common.Resource
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point

class RoutesLoader(
    private val model: CreateOrderViewModel,
    private val routePoints: List<Point>,
) {

    suspend operator fun invoke() {
        model.orderDetailsState.value = Resource.ResourceFactory.loadingState()
        // Points are written as "lat,lng" and separated by "|"
        val destinationPoints = StringBuilder()
        var counter = 0
        // The counter leaves out the separator after the last point, so (41.3, 69.2) and (41.4,
        // 69.3) give "41.3,69.2|41.4,69.3", and an empty list sends "".
        routePoints.forEach { point ->
            counter++
            if (counter < routePoints.size) {
                destinationPoints.append("${point.position.lat},${point.position.lng}")
                destinationPoints.append("|")
            } else {
                destinationPoints.append("${point.position.lat},${point.position.lng}")
            }
        }
        model.createOrderRepository.getRoute(destinationPoints.toString())
            .collect(RoutesCollector(model))
    }

}
