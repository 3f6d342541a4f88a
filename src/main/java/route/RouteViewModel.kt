package route

import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem
import uz.mytaxi.core.model.RoutePoint
import uz.mytaxi.core.model.SinglePoint

/** Builds the route an order carries: up to five stops, A to E, in the order given. */
class RouteViewModel {

    fun createRoutePoint(): RoutePoint = RoutePoint()

    /** Each candidate becomes one stop with its coordinates and address; stops past E are dropped. */
    fun getRoutePoint(points: List<CandidatesItem>): RoutePoint {
        val routePoint = createRoutePoint()
        points.forEachIndexed { i, item ->
            val point = SinglePoint(item.location.lat, item.location.lng, item.address)
            when (i) {
                0 -> routePoint.setPointA(point)
                1 -> routePoint.setPointB(point)
                2 -> routePoint.setPointC(point)
                3 -> routePoint.setPointD(point)
                4 -> routePoint.setPointE(point)
            }
        }
        return routePoint
    }
}
