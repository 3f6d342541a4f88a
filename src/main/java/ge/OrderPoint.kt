package ge

import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point

/**
 * A row of an order's route list: the start, the stops, the end, and the rows that add a point.
 * The ride screen also lists a header, the lines between points and an empty filler row.
 */
sealed class OrderPoint {
    class OrderPointStart(@JvmField val title: String?) : OrderPoint()

    object OrderPointAddDestination : OrderPoint()

    class OrderPointEnd(@JvmField val point: Point) : OrderPoint()

    object OrderPointAddPoint : OrderPoint()

    class OrderPointStop(@JvmField val point: Point) : OrderPoint()

    /** The point the ride ends at. */
    open class Destination(@JvmField val point: Point) : OrderPoint()

    class Finish(point: Point) : Destination(point)

    class Header(@JvmField val title: String?) : OrderPoint()

    object Line : OrderPoint()

    object Empty : OrderPoint()
}
